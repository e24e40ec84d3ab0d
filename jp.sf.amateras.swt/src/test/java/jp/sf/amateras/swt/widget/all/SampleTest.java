/*
 * Runs Sample.main on its own thread and inspects the window it opens from the test thread. Every
 * widget access goes through call() or syncExec on the Display found for that thread, because SWT
 * widgets may only be used on their display's thread. The test checks the title, the widget
 * classes present, that pressing "Button" opens a modal child shell, and that closing the main
 * shell ends main and disposes the display.
 */
package jp.sf.amateras.swt.widget.all;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * Sample.main を別スレッドで起動し、そのDisplayの上でウィンドウを調べる
 */
public class SampleTest {

	/**
	 * Set by the polling loop once the main thread's Display exists. call() depends on it, so it
	 * must be set before any call.
	 */
	private Display display;

	@Test(timeout = 120000)
	public void mainShowsEveryWidgetAndOpensChildShell() throws Exception {
		// Sample.main creates its Display on this thread, which makes it that display's UI thread.
		Thread main = new Thread(() -> Sample.main(new String[0]));
		main.start();
		Shell shell = null;
		// Polls every 100 ms until the main thread has a Display whose first shell is visible. The
		// 120 s test timeout bounds this loop.
		while (shell == null) {
			Thread.sleep(100);
			try {
				display = Display.findDisplay(main);
				shell = display == null ? null : call(() -> {
					Shell[] shells = display.getShells();
					return shells.length > 0 && shells[0].isVisible() ? shells[0] : null;
				});
			} catch (NullPointerException creating) {
				// Display のコンストラクタがまだ終わっていない
			}
		}
		// An effectively final copy of shell, so the lambdas below can capture it.
		Shell mainShell = shell;
		assertEquals("SWTのサンプル", call(mainShell::getText));

		Set<String> classes = call(() -> {
			Set<String> names = new HashSet<>();
			collect(mainShell, names);
			return names;
		});
		for (String name : new String[] { "Button", "Label", "CLabel", "Link", "ProgressBar", "Scale", "Browser",
				"DateTime", "Canvas", "CBanner", "Table", "Tree", "List", "Text", "StyledText", "ScrolledComposite",
				"Sash", "SashForm", "Group", "ExpandBar", "TabFolder", "CTabFolder", "ViewForm", "Spinner", "Slider",
				"Combo", "CCombo", "ToolBar", "CoolBar" }) {
			assertTrue(name, classes.contains(name));
		}

		// 「Button」を押すと、モーダルな子ウィンドウ「Shell」が開く
		assertNull(call(() -> child(mainShell)));
		// The null check just before this ensures that any child found next was opened by this
		// click.
		display.syncExec(() -> find(mainShell, "Button").notifyListeners(SWT.Selection, null));
		Shell child = call(() -> child(mainShell));
		assertTrue(call(() -> child.isVisible() && (child.getStyle() & SWT.PRIMARY_MODAL) != 0));

		// メインウィンドウを閉じるとmainが終わる
		display.syncExec(mainShell::close);
		// Waits at most 30 s; the assertions after it tell a finished thread from a timeout.
		main.join(30000);
		assertFalse(main.isAlive());
		assertTrue(display.isDisposed());
	}

	/**
	 * Runs callable synchronously on the display thread and passes its result back through a
	 * one-element array. Checked exceptions are rethrown inside the runnable, wrapped in
	 * RuntimeException.
	 */
	private <T> T call(java.util.concurrent.Callable<T> callable) {
		Object[] result = new Object[1];
		display.syncExec(() -> {
			try {
				result[0] = callable.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/** 「Shell」という題の子ウィンドウ（CCombo のポップアップも子ウィンドウなので題で見分ける） */
	private static Shell child(Shell shell) {
		for (Shell child : shell.getShells()) {
			if ("Shell".equals(child.getText())) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Records the simple class name of control and of every descendant. The set therefore shows
	 * which widget classes appear anywhere in the window.
	 */
	private static void collect(Control control, Set<String> names) {
		names.add(control.getClass().getSimpleName());
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				collect(child, names);
			}
		}
	}

	/**
	 * Depth-first search for the first Button whose text equals text exactly; returns null when
	 * there is none.
	 */
	private static Button find(Control control, String text) {
		if (control instanceof Button && text.equals(((Button) control).getText())) {
			return (Button) control;
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				Button button = find(child, text);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}
}
