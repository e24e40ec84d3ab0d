package jp.sf.amateras.sample.view;

import org.eclipse.swt.widgets.Composite;

/**
 * サンプルビュー
 * @see org.eclipse.ui.part.ViewPart#createPartControl(Composite)
 * @see org.eclipse.ui.part.ViewPart#setFocus()
 */
public class ViewPart extends org.eclipse.ui.part.ViewPart {

	/**
	 * パートコントロール
	 * @see org.eclipse.ui.part.ViewPart#createPartControl(Composite)
	 */
	public void createPartControl(Composite parent) {
	}

	/**
	 * フォーカスセット
	 * @see org.eclipse.ui.part.ViewPart#setFocus()
	 */
	public void setFocus() {
	}
}
