/*
 * Tests the calculation plugin in a running workbench. It checks the calculation list that the
 * loader built at activation, and the menu command that prints the results to standard output and
 * shows them in a dialog. It also checks how ExtensionLoader.processCalculation handles an unknown
 * rule and an unknown child element. Configuration elements are stubbed with a dynamic proxy, menu
 * items are found by a text prefix, and the dialog's text is collected from all of its labels.
 */
package calteren;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

public class CalteRenTest {

	/**
	 * Expected output, one line per calculation in list order. The menu test expects this text
	 * plus one extra newline on standard output, and expects the dialog labels to contain it
	 * without the trailing newline.
	 */
	private static final String RESULTS = "足し算の結果は、43です。\n引き算の結果は、-3です。\n"
			+ "割り算の結果は、3です。\n(3+4)×6の結果は、42です。\n";

	@Test
	public void loaderHoldsCalculationsOfPluginXml() {
		// The loader is the one created in Activator.start, so the plugin must already be active
		// when this runs.
		List calcList = Activator.getDefault().getLoader().getCalcList();
		StringBuilder text = new StringBuilder();
		for (Object calc : calcList) {
			text.append(((Calculation) calc).getName() + "の結果は、" + ((Calculation) calc).getValue() + "です。\n");
		}
		assertEquals(RESULTS, text.toString());
		// Dummy は CalculationRule ではないので読み捨てられる
		assertFalse(Activator.getDefault().getLoader().ruleMap.containsKey("dummy"));
	}

	@Test
	public void menuEntryPrintsAndShowsResults() throws Exception {
		Display display = Display.getCurrent();
		Shell window = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		Menu menu = item(window.getMenuBar(), "整数計算").getMenu();
		// Sends the Show event an opened menu would get, so any listeners that fill the menu on
		// show have run before the item is looked up.
		menu.notifyListeners(SWT.Show, null);
		String[] message = new String[2];
		// Queued before the selection. If the selection opens a blocking dialog, that dialog's
		// nested event loop runs this runnable. It reposts itself until a shell other than the
		// workbench window is active, records that shell's title and label text, then closes it so
		// the selection call can return.
		display.asyncExec(new Runnable() {
			public void run() {
				Shell dialog = display.getActiveShell();
				if (dialog == null || dialog == window) {
					display.asyncExec(this);
					return;
				}
				message[0] = dialog.getText();
				message[1] = labels(dialog);
				dialog.close();
			}
		});
		// System.out is redirected to a UTF-8 buffer only around the selection and restored in
		// finally, so a failing selection does not leave output redirected.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			item(menu, "計算を実行").notifyListeners(SWT.Selection, null);
		} finally {
			System.setOut(out);
		}
		assertEquals(RESULTS + "\n", printed.toString("UTF-8"));
		assertEquals("整数計算の結果", message[0]);
		assertTrue(message[1], message[1].contains(RESULTS.trim()));
	}

	@Test
	public void unknownRuleAndUnknownElementGiveNull() {
		Calculation calculation = (Calculation) new ExtensionLoader().processCalculation(
				element("calculation", "summation", null, element("integer", null, "1"), element("text", null, "2")));
		// ruleMap に読み込まれていない規則名、integer でも calculation でもない子要素
		assertNull(calculation.getRule());
		// The integer child's value "1" becomes the left operand's value 1.
		assertEquals(1, calculation.getLeft().getValue());
		assertNull(calculation.getRight());
	}

	/**
	 * Builds an IConfigurationElement as a JDK dynamic proxy that answers only getName,
	 * getAttribute, getValue and getChildren. getAttribute gives the rule only for the key "rule"
	 * and null for any other key. Every other method throws UnsupportedOperationException, so an
	 * unexpected call fails the test.
	 */
	private static IConfigurationElement element(String name, String rule, String value,
			IConfigurationElement... children) {
		return (IConfigurationElement) Proxy.newProxyInstance(CalteRenTest.class.getClassLoader(),
				new Class[] { IConfigurationElement.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getName": return name;
					case "getAttribute": return "rule".equals(args[0]) ? rule : null;
					case "getValue": return value;
					case "getChildren": return children;
					default: throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	/**
	 * Returns the first item whose text starts with prefix, so anything after the prefix does not
	 * matter. A missing item becomes an AssertionError naming the prefix.
	 */
	private static MenuItem item(Menu menu, String prefix) {
		for (MenuItem item : menu.getItems()) {
			if (item.getText().startsWith(prefix)) {
				return item;
			}
		}
		throw new AssertionError(prefix);
	}

	/**
	 * Concatenates, depth first and parent before children, the text of every Label under control
	 * with no separator.
	 */
	private static String labels(Control control) {
		String text = control instanceof Label ? ((Label) control).getText() : "";
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				text += labels(child);
			}
		}
		return text;
	}
}
