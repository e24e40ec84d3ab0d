/*
 * Exercises the sample plugins in the running workbench. It shows each sample view and turns its
 * widget into text, and selects a row in the selection sample to read the Properties view. It also
 * reads a preference default and runs the project property page through PropertyDialog. Viewers
 * are reached by reflection on a field named viewer. Widgets are found by a depth-first search on
 * type and, optionally, widget data.
 */
package jp.sf.amateras.sample;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import jp.sf.amateras.sample.preference.Activator;
import jp.sf.amateras.sample.preference.SamplePreferenceInitializer;
import jp.sf.amateras.sample.property.SampleProjectPropertyPage;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.eclipse.ui.views.properties.PropertySheet;
import org.junit.Test;

/**
 * サンプルビュー、選択とプロパティビュー、プリファレンスの初期値、プロジェクトのプロパティページ
 */
public class SamplesTest {

	/**
	 * Common prefix of the sample view IDs; each view's ID is this plus its simple name.
	 */
	private static final String VIEWS = "jp.sf.amateras.sample.view.views.";
	/**
	 * ID of the project property page, used both to preselect it and to check that files do not
	 * get it.
	 */
	private static final String PAGE = "jp.sf.amateras.sample.property.SampleProjectPropertyPage";

	private IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

	@Test
	public void viewsShowTheirData() throws Exception {
		// Each row is its three cells joined by spaces and ended by a comma. The check-box
		// variants differ only by a "check " prefix.
		String rows = "SampleName-1 サンプルアドレス１ SampleTelNo-1,SampleName-2 サンプルアドレス２ SampleTelNo-2,"
				+ "SampleName-3 サンプルアドレス３ SampleTelNo-3,";
		// Each tree item is followed by a space and its children sit in brackets. control()
		// expands tree viewers first so the child items exist.
		String trees = "大企業[営業部 総務部 企画部 システム部 ] 中小企業[営業部 システム開発部 ] ";
		assertEquals(rows, describe(control("SampleTableView")));
		assertEquals("check " + rows, describe(control("SampleCheckBoxTableView")));
		assertEquals(trees, describe(control("SampleTreeView")));
		assertEquals("check " + trees, describe(control("SampleCheckBoxTreeView")));
		assertArrayEquals(new String[] { "SampleComboData1", "SampleComboData2", "SampleComboData3" },
				((Combo) control("SampleComboView")).getItems());
		assertArrayEquals(new String[] { "SampleListData1", "SampleListData2", "SampleListData3" },
				((List) control("SampleListView")).getItems());
		assertEquals("サンプルドキュメント", ((TextViewer) viewer(VIEWS + "SampleTextView")).getDocument().get());
	}

	@Test
	public void selectedPersonShowsStatusAndEyesightInPropertiesView() throws Exception {
		PropertySheet sheet = (PropertySheet) page.showView(IPageLayout.ID_PROP_SHEET);
		IViewPart view = page.showView("jp.sf.amateras.sample.selection.views.SampleView");
		// 同じスタックに並ばないように、選択ビューを別ウィンドウに出す
		IEclipseContext context = view.getSite().getService(IEclipseContext.class);
		context.get(EModelService.class).detach(context.get(MPart.class), 0, 0, 600, 200);
		page.activate(view);
		TableViewer viewer = (TableViewer) view.getSite().getSelectionProvider();
		// The view's selection provider is this viewer, so selecting its first element feeds the
		// Properties view. The flush lets the view update.
		viewer.setSelection(new StructuredSelection(viewer.getElementAt(0)));
		flush();
		// The property sheet page's Tree is found under its control, and rows() reads three
		// columns of each top-level item.
		Tree properties = find(sheet.getCurrentPage().getControl(), Tree.class);
		assertEquals("体調 体調不良,視力 0.5,0.5,", rows(properties.getItems()));
	}

	@Test
	public void composerNameDefaultsToUnknownComposer() {
		assertEquals("unknown composer",
				Activator.getDefault().getPreferenceStore().getString(SamplePreferenceInitializer.COMPOSER_NAME));
	}

	@Test
	public void propertyPageSavesCreatorAndRestoreDefaultsClearsIt() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("property");
		project.create(null);
		project.open(null);
		// Because blockOnOpen is false, open returns at once and the page can be edited while the
		// dialog stays up.
		PropertyDialog dialog = open(project);
		Text creator = find(page(dialog).getControl(), Text.class);
		creator.setText("山田太郎");
		// IDialogConstants.OK_ID is boxed to an Integer, which equals the ID JFace dialogs store
		// as each button's data. Pressing OK is expected to save the text as a persistent project
		// property.
		find(dialog.getShell(), Button.class, IDialogConstants.OK_ID).notifyListeners(SWT.Selection, null);
		assertEquals("山田太郎", project.getPersistentProperty(new QualifiedName("SampleProperty", "CREATOR_PROPERTY")));

		// A fresh dialog must show the saved value, and performDefaults must empty the field.
		dialog = open(project);
		creator = find(page(dialog).getControl(), Text.class);
		assertEquals("山田太郎", creator.getText());
		((SampleProjectPropertyPage) page(dialog)).performDefaults();
		assertEquals("", creator.getText());
		dialog.close();

		// プロジェクト以外にはこのページを出さない
		dialog = PropertyDialog.createDialogOn(null, PAGE, project.getFile(".project"));
		assertNull(dialog.getPreferenceManager().find(PAGE));
		dialog.close();
	}

	private static PropertyDialog open(IProject project) {
		PropertyDialog dialog = PropertyDialog.createDialogOn(null, PAGE, project);
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	private static PreferencePage page(PropertyDialog dialog) {
		return (PreferencePage) dialog.getSelectedPage();
	}

	/**
	 * Reads a field named viewer declared on the view's own class. A view without that field makes
	 * getDeclaredField throw NoSuchFieldException.
	 */
	private Viewer viewer(String id) throws Exception {
		IViewPart view = page.showView(id);
		Field field = view.getClass().getDeclaredField("viewer");
		field.setAccessible(true);
		return (Viewer) field.get(view);
	}

	private Control control(String name) throws Exception {
		Viewer viewer = viewer(VIEWS + name);
		if (viewer instanceof AbstractTreeViewer) {
			((AbstractTreeViewer) viewer).expandAll();
		}
		return viewer.getControl();
	}

	private static String describe(Control control) {
		// The prefix depends only on the SWT.CHECK style bit.
		String check = (control.getStyle() & SWT.CHECK) != 0 ? "check " : "";
		if (control instanceof Table) {
			return check + rows(((Table) control).getItems());
		}
		// Anything that is not a Table is cast to Tree, so only table and tree views may be passed
		// here. The combo and list views are read directly instead.
		return check + tree(((Tree) control).getItems());
	}

	/**
	 * Accepts TableItem or TreeItem and reads exactly three columns per item. A space goes before
	 * each later cell unless that cell is empty, and a comma follows every item, including the
	 * last. E.g. cells "A", "B", "" give "A B,".
	 */
	private static String rows(Object[] items) {
		String text = "";
		for (Object item : items) {
			for (int i = 0; i < 3; i++) {
				String cell = item instanceof TableItem ? ((TableItem) item).getText(i) : ((TreeItem) item).getText(i);
				text += (i == 0 || cell.isEmpty() ? "" : " ") + cell;
			}
			text += ",";
		}
		return text;
	}

	/**
	 * Every item, including the last at each level, is followed by a space. E.g. a with children b
	 * and c, then d, gives "a[b c ] d ".
	 */
	private static String tree(TreeItem[] items) {
		String text = "";
		for (TreeItem item : items) {
			text += item.getText() + (item.getItemCount() > 0 ? "[" + tree(item.getItems()) + "]" : "") + " ";
		}
		return text;
	}

	private static void flush() {
		while (Display.getCurrent().readAndDispatch()) {
		}
	}

	private static <T> T find(Control control, Class<T> type) {
		return find(control, type, null);
	}

	/**
	 * Depth-first, parent before children. Matches on type and, when data is not null, on
	 * data.equals(getData()). Returns the first match or null.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T find(Control control, Class<T> type, Object data) {
		if (type.isInstance(control) && (data == null || data.equals(control.getData()))) {
			return (T) control;
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				T found = find(child, type, data);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
