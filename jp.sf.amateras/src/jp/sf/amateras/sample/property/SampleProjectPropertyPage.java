/*
 * Shows a project property page with one labelled text field and stores its value as a persistent
 * property on the project. createContents reads the property under the qualified name
 * ("SampleProperty", CREATOR_PROPERTY) into the field. performOk writes the field's text back
 * under the same name. performDefaults only empties the field, so nothing is stored until OK is
 * pressed. Both methods cast getElement() to IProject, so the page expects a project as its
 * element.
 */
package jp.sf.amateras.sample.property;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * プロジェクトプロパティのページ作成クラス
 * @see PropertyPage
 * @see IWorkbenchPropertyPage
 */
public class SampleProjectPropertyPage extends PropertyPage implements IWorkbenchPropertyPage {

    /** プロパティキー*/
    private String CREATOR_PROPERTY_KEY = "CREATOR_PROPERTY";

    /** ウィジェット：作成者*/
    private Text creator = null;

    /**
     * プロパティページを作成
     * @param parent ページの親要素
     * @see PropertyPage#createContents(Composite)
     */
    protected Control createContents(Composite parent) {
        // 親コンポジットの作成
        Composite composite = new Composite(parent,SWT.NULL);
        // レイアウトセット
        GridLayout layout = new GridLayout();
        // Two columns put the label and the text field side by side on one row.
        layout.numColumns = 2;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        // "作成者"ラベルに設定
        Label label = new Label(composite,SWT.NONE);
        label.setText("作成者：");
        // "作成者"テキストに設定
        creator = new Text(composite,SWT.BORDER | SWT.SINGLE);
        // FILL_HORIZONTAL lets the text field take the rest of the row's width while the label
        // keeps its natural size.
        creator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // プロジェクトから"作成者"情報を取得
        String propCreator = null;
        // If reading the property fails, propCreator stays null and the field opens empty.
        try {
            // 選択要素（プロジェクト）を取得
            IProject project = (IProject) this.getElement();
            // プロジェクトから"作成者"情報を取得
            propCreator = project.getPersistentProperty(new QualifiedName("SampleProperty",CREATOR_PROPERTY_KEY));
        } catch (CoreException ex) {
            // The failure is only printed, so the page still opens.
            ex.printStackTrace();
        }
        // プロパティから取得された"作成者"情報があればウィジェットに設置
        if (propCreator != null) {
            // A null value means no value has been stored for this project yet, so the field is
            // left empty.
            creator.setText(propCreator);
        }
        // 親コンポジットを返す
        return composite;
    }

    /**
     * OKボタンの選択時
     * @see PropertyPage#performOk()
     */
    public boolean performOk() {
        // ウィジェットの"作成者"情報をプロジェクトへ設定
        try {
            // 選択要素（プロジェクト）を取得
            IProject project = (IProject) this.getElement();
            // 選択要素（プロジェクト）へ設定
            project.setPersistentProperty(new QualifiedName("SampleProperty",CREATOR_PROPERTY_KEY),creator.getText());
        } catch (CoreException ex) {
            // 設定できなければ理由を表示し、falseを返してダイアログを閉じない
            ex.printStackTrace();
            setErrorMessage(ex.getMessage());
            return false;
        }
        // trueを返す
        return true;
    }

    /**
     * デフォルトボタン選択時
     * @see PropertyPage#performDefaults()
     */
    public void performDefaults() {
        // ウィジェットの"作成者"情報をクリア
        creator.setText("");
    }
}
