package jp.sf.amateras.sample.preference;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * プリファレンスの初期化クラス
 * @see AbstractPreferenceInitializer
 */
public class SamplePreferenceInitializer extends AbstractPreferenceInitializer {

    /** プロパティキー：作成者名*/
    public static String COMPOSER_NAME = "COMPOSER_NAME";

    /**
     * デフォルト値
     * @see AbstractPreferenceInitializer#initializeDefaultPreferences()
     */
    public void initializeDefaultPreferences() {
        // 永続化ストアにアクセス
        IPreferenceStore store = Activator.getDefault().getPreferenceStore();
        // 初期値を設定
        store.setDefault(COMPOSER_NAME, "unknown composer");
    }
}
