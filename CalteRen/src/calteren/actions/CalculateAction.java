/*
 * Workbench action that evaluates the loaded calculations and reports their results. run gets the
 * calculation list from the plugin's loader and builds one line per calculation with its name and
 * evaluated value. It prints the text to standard output and shows the same text in an information
 * dialog. init must run before run, because the dialog's parent is the stored window's shell.
 */
package calteren.actions;

import calteren.Activator;
import calteren.Calculation;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class CalculateAction implements IWorkbenchWindowActionDelegate {
	private IWorkbenchWindow window;
	
	/**
	 * The constructor.
	 */
	public CalculateAction() {
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {

		StringBuffer sbuf = new StringBuffer();
		
		// 計算メッセージを作成。
		List calcList = Activator.getDefault().getLoader().getCalcList();
		for(int i = 0; i < calcList.size(); i++){
			// The loader puts only Calculation instances into this list, so the cast matches what
			// it holds.
			Calculation calculation = (Calculation)calcList.get(i);
			
			// 結果のメッセージを追加する。
			sbuf.append(
					calculation.getName() + "の結果は、" +
					calculation.getValue() + "です。\n"
			);
		}
		
		/// 結果を標準出力に表示する。
		
		System.out.println( sbuf.toString() );
	
		/// 結果をメッセージダイアログに表示する。
		
		MessageDialog.openInformation(
				window.getShell(),
				"整数計算の結果",
				sbuf.toString());
		
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		// Kept so that run can parent its dialog on this window's shell.
		this.window = window;
	}
}
