/*
 * Builds one window that shows one instance of each of many SWT widgets and runs it until the user
 * closes it. Most widgets are wrapped in their own layout-less Composite, and each widget is sized
 * with setSize. The shell's RowLayout then places the wrappers in wrapping rows. A shared image,
 * color and font are created up front, used by several widgets, and disposed after the event loop
 * ends, followed by the display.
 */
package jp.sf.amateras.swt.widget.all;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.CBanner;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.CoolBar;
import org.eclipse.swt.widgets.CoolItem;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Sash;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class Sample {

	public static void main(final String[] args) {

		final Display display = new Display();

		final Shell shell = new Shell(display);
		shell.setText("SWTのサンプル");
		shell.setBounds(100, 100, 800, 600);
		// RowLayout assigns bounds to the shell's direct children at layout time, so a setSize on
		// a direct child would be replaced. That is why almost every widget below sits inside its
		// own Composite. A Composite without a layout reports a preferred size that covers its
		// children's bounds, so the RowLayout cell grows to fit the size set on the inner widget.
		final RowLayout layout = new RowLayout();
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.spacing = 10;
		shell.setLayout(layout);

		// The GIF is loaded from the classpath next to this class. If the resource is absent, the
		// stream is null and the Image constructor throws before any widget is built.
		final Image image = new Image(display, Sample.class.getResourceAsStream("sample.gif"));
		// These three objects are shared by several widgets, so they must stay alive until the
		// shell is gone; they are freed only after the event loop.
		final Color red = new Color(display, 255, 0, 0);
		final Font font = new Font(display, "ＭＳ 明朝", 11, SWT.ITALIC);

		final Composite buttonComposite = new Composite(shell, SWT.NONE);
		final Button button = new Button(buttonComposite, SWT.PUSH);
		button.setText("Button");
		button.setSize(100, 20);
		// Each click builds and opens a new child shell. PRIMARY_MODAL blocks input to the parent
		// shell until that child is closed, so only one can be usable at a time.
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				final Shell subWindow = new Shell(shell, SWT.PRIMARY_MODAL | SWT.MAX | SWT.MIN | SWT.CLOSE | SWT.TITLE);
				subWindow.setText("Shell");
				subWindow.setSize(200, 80);
				subWindow.open();
			}
		});

		final Composite labelComposite = new Composite(shell, SWT.NONE);
		final Label label = new Label(labelComposite, SWT.BORDER);
		label.setText("Label");
		label.setSize(100, 20);

		final Composite clabelComposite = new Composite(shell, SWT.NONE);
		final CLabel clabel = new CLabel(clabelComposite, SWT.BORDER);
		clabel.setText("CLabel");
		clabel.setImage(image);
		clabel.setSize(100, 20);

		final Composite linkComposite = new Composite(shell, SWT.NONE);
		final Link link = new Link(linkComposite, SWT.BORDER);
		// Only the text between the anchor tags is drawn as a hyperlink. No selection listener is
		// attached, so clicking it has no effect here.
		link.setText("Link <A>Link</A> Link");
		link.setSize(100, 20);

		final Composite progressBarComposite = new Composite(shell, SWT.NONE);
		final ProgressBar progressBar = new ProgressBar(progressBarComposite, SWT.BORDER);
		// With the default range of 0 to 100, a selection of 50 draws the bar half full; the
		// Scale, Spinner and Slider below use the same value in their default ranges.
		progressBar.setSelection(50);
		progressBar.setSize(100, 20);

		final Composite scaleComposite = new Composite(shell, SWT.NONE);
		final Scale scale = new Scale(scaleComposite, SWT.BORDER);
		scale.setSelection(50);
		scale.setSize(150, 45);

		final Composite browserComposite = new Composite(shell, SWT.NONE);
		final Browser browser = new Browser(browserComposite, SWT.BORDER);
		browser.setUrl("http://www.google.co.jp");
		browser.setSize(310, 240);

		// Unlike the others, this widget is a direct child of the shell, so RowLayout gives it its
		// preferred size and the setSize call is overridden at layout.
		final DateTime datetime = new DateTime(shell, SWT.CALENDAR);
		datetime.setSize(200, 100);

		final Composite canvasComposite = new Composite(shell, SWT.NONE);
		final Canvas canvas = new Canvas(canvasComposite, SWT.BORDER);
		canvas.setBackground(red);
		canvas.setSize(100, 50);

		final Composite cbannerComposite = new Composite(shell, SWT.NONE);
		final CBanner cbanner = new CBanner(cbannerComposite, SWT.NONE);
		final Label cbannerLabelLeft = new Label(cbanner, SWT.NONE);
		cbannerLabelLeft.setText("CBanner");
		// setLeft and setRight accept only children of the banner, which is why both labels are
		// created with the CBanner as parent.
		cbanner.setLeft(cbannerLabelLeft);
		final Label cbannerLabelRight = new Label(cbanner, SWT.NONE);
		cbannerLabelRight.setText("CBanner");
		cbanner.setRight(cbannerLabelRight);
		cbanner.setSimple(false);
		cbanner.setSize(150, 20);

		final Composite tableComposite = new Composite(shell, SWT.NONE);
		final Table table = new Table(tableComposite, SWT.BORDER);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		// Columns must exist before items, because setText(index, ...) on a TableItem addresses
		// cells by column index: 0 is "Table" and 1 is "TableColumn".
		final TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setText("Table");
		column1.setWidth(80);
		final TableColumn column2 = new TableColumn(table, SWT.NONE);
		column2.setText("TableColumn");
		column2.setWidth(100);
		final TableItem item1 = new TableItem(table, SWT.NONE);
		item1.setText(0, "Table");
		item1.setText(1, "TableItem");
		table.setSize(250, 50);

		final Composite treeComposite = new Composite(shell, SWT.NONE);
		final Tree tree = new Tree(treeComposite, SWT.BORDER);
		final TreeItem parent = new TreeItem(tree, SWT.NONE);
		parent.setText("Tree");
		final TreeItem child1 = new TreeItem(parent, SWT.NONE);
		child1.setText("TreeItem");
		final TreeItem child2 = new TreeItem(parent, SWT.NONE);
		child2.setText("TreeItem");
		// The parent is expanded so both children show at once, and it is selected so the tree
		// starts with a highlighted row.
		parent.setExpanded(true);
		tree.setSelection(parent);
		tree.setSize(120, 90);

		final Composite listComposite = new Composite(shell, SWT.NONE);
		final List list = new List(listComposite, SWT.BORDER | SWT.V_SCROLL);
		list.add("List");
		list.add("List");
		// Both entries have the same text, so selection is by index: index 0 highlights the first
		// row.
		list.setSelection(0);
		list.setSize(100, 50);

		final Composite textComposite = new Composite(shell, SWT.NONE);
		final Text text = new Text(textComposite, SWT.BORDER | SWT.V_SCROLL);
		text.append("Text\n");
		text.append("Text\n");
		text.setSize(100, 50);

		final Composite styledTextComposite = new Composite(shell, SWT.NONE);
		final StyledText styledText = new StyledText(styledTextComposite, SWT.BORDER);
		styledText.setFont(font);
		styledText.append("StyledText\n");
		styledText.append("StyledText\n");
		// The range starts at offset 6 with length 11. Each line "StyledText\n" is 11 characters,
		// so offsets 6 to 16 cover "Text" and the line break of the first line plus "Styled" of
		// the second line. Those characters are drawn red and bold, and the null background keeps
		// the widget's own background.
		styledText.setStyleRange(new StyleRange(6, 11, red, null, SWT.BOLD));
		styledText.setSize(100, 50);

		final Composite compositeComposite = new Composite(shell, SWT.NONE);
		final Composite composite = new Composite(compositeComposite, SWT.BORDER);
		final Label compositeLabel = new Label(composite, SWT.NONE);
		compositeLabel.setText("Composite");
		// The inner composite has no layout, so the label keeps its 100x100 size and is clipped by
		// the 120x50 composite to its visible top part.
		compositeLabel.setSize(100, 100);
		composite.setSize(120, 50);

		final Composite scrolledCompositeComposite = new Composite(shell, SWT.NONE);
		final ScrolledComposite scrolledComposite = new ScrolledComposite(scrolledCompositeComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		final Label scrolledCompositeLabel = new Label(scrolledComposite, SWT.BORDER);
		scrolledCompositeLabel.setText("ScrolledComposite");
		// The content is 400x100 inside a 150x50 viewport, so both scroll bars get a range and the
		// label can be scrolled in each direction.
		scrolledCompositeLabel.setSize(400, 100);
		scrolledComposite.setContent(scrolledCompositeLabel);
		scrolledComposite.setSize(150, 50);

		final Composite sashComposite = new Composite(shell, SWT.NONE);
		// The sash has no listener, so dragging it moves no other control.
		final Sash sash = new Sash(sashComposite, SWT.BORDER | SWT.VERTICAL);
		sash.setSize(15, 50);

		final Composite sashFormComposite = new Composite(shell, SWT.NONE);
		final SashForm sashForm = new SashForm(sashFormComposite, SWT.BORDER | SWT.VERTICAL);
		sashForm.setLayout(new FillLayout());
		final Label sashFormLabel1 = new Label(sashForm, SWT.NONE);
		sashFormLabel1.setText("SashForm");
		final Label sashFormLabel2 = new Label(sashForm, SWT.NONE);
		sashFormLabel2.setText("SashForm");
		// setWeights needs exactly one weight per child control; the two labels get equal halves
		// of the vertical space, stacked top and bottom.
		sashForm.setWeights(new int[]{50, 50});
		sashForm.setSize(150, 50);

		final Composite groupComposite = new Composite(shell, SWT.NONE);
		final Group group = new Group(groupComposite, SWT.NONE);
		group.setLayout(new GridLayout());
		group.setText("Group");
		// Radio buttons with the same parent act as one group, so selecting one clears the other;
		// Button1 starts selected.
		final Button button1 = new Button(group, SWT.RADIO);
		button1.setText("Button1");
		button1.setSelection(true);
		final Button button2 = new Button(group, SWT.RADIO);
		button2.setText("Button2");
		group.setSize(100, 80);

		final Composite expandBarComposite = new Composite(shell, SWT.NONE);
		final ExpandBar expandBar = new ExpandBar(expandBarComposite, SWT.V_SCROLL);
		// The item's control must be a child of the ExpandBar itself, so this composite is created
		// under the bar and not under the wrapper.
		final Composite expandItemComposite = new Composite(expandBar, SWT.NONE);
		expandItemComposite.setLayout(new GridLayout());
		final Button expandItemButton1 = new Button(expandItemComposite, SWT.RADIO);
		expandItemButton1.setText("ExpandBar");
		expandItemButton1.setSelection(true);
		final Button expandItemButton2 = new Button(expandItemComposite, SWT.RADIO);
		expandItemButton2.setText("ExpandItem");

		final ExpandItem expandItem = new ExpandItem(expandBar, SWT.NONE);
		expandItem.setText("ExpandBar");
		expandItem.setImage(image);
		// An ExpandItem does not size itself from its control. Without this explicit height the
		// expanded item would show nothing, so the preferred height is measured with SWT.DEFAULT
		// in both directions.
		expandItem.setHeight(expandItemComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		// The control is attached after the height is set and the item is expanded last, so it
		// opens already showing both radio buttons.
		expandItem.setControl(expandItemComposite);
		expandItem.setExpanded(true);
		expandBar.setSize(200, 90);

		final Composite tabFolderComposite = new Composite(shell, SWT.NONE);
		final TabFolder tabFolder = new TabFolder(tabFolderComposite, SWT.NONE);
		// No tab is given a control, so the tab folder shows only its tab headers over an empty
		// page; the CTabFolder below does the same.
		final TabItem tabItem1 = new TabItem(tabFolder, SWT.NONE);
		tabItem1.setText("TabFolder");
		final TabItem tabItem2 = new TabItem(tabFolder, SWT.NONE);
		tabItem2.setText("TabItem");
		tabItem2.setImage(image);
		tabFolder.setSize(200, 50);

		final Composite ctabFolderComposite = new Composite(shell, SWT.NONE);
		final CTabFolder ctabFolder = new CTabFolder(ctabFolderComposite, SWT.BORDER);
		final CTabItem ctabItem1 = new CTabItem(ctabFolder, SWT.NONE);
		ctabItem1.setText("CTabFolder");
		final CTabItem ctabItem2 = new CTabItem(ctabFolder, SWT.NONE);
		ctabItem2.setText("CTabItem");
		ctabItem2.setImage(image);
		ctabFolder.setSize(200, 50);

		final Composite viewFormComposite = new Composite(shell, SWT.NONE);
		final ViewForm viewForm = new ViewForm(viewFormComposite, SWT.BORDER);
		final Label viewFormLabelLeft = new Label(viewForm, SWT.BORDER);
		viewFormLabelLeft.setText("topLeft");
		viewForm.setTopLeft(viewFormLabelLeft);
		final Label viewFormLabelCenter = new Label(viewForm, SWT.BORDER);
		viewFormLabelCenter.setText("topCenter");
		viewForm.setTopCenter(viewFormLabelCenter);
		final Label viewFormLabelRight = new Label(viewForm, SWT.BORDER);
		viewFormLabelRight.setText("topRight");
		viewForm.setTopRight(viewFormLabelRight);
		final Label viewFormLabelContent = new Label(viewForm, SWT.BORDER);
		// The leading line break pushes "ViewForm" onto the second line of the content label.
		viewFormLabelContent.setText("\nViewForm");
		viewForm.setContent(viewFormLabelContent);
		viewForm.setSize(300, 80);

		final Composite spinnerComposite = new Composite(shell, SWT.NONE);
		final Spinner spinner = new Spinner(spinnerComposite, SWT.BORDER);
		spinner.setSelection(50);
		spinner.setSize(50, 20);

		final Composite sliderComposite = new Composite(shell, SWT.NONE);
		final Slider slider = new Slider(sliderComposite, SWT.BORDER);
		slider.setSelection(50);
		slider.setSize(100, 15);

		final Composite comboComposite = new Composite(shell, SWT.NONE);
		// Without READ_ONLY the combo is editable, so setText puts "Combo1" in the edit field and
		// the list still holds both entries.
		final Combo combo = new Combo(comboComposite, SWT.BORDER);
		combo.setItems(new String[]{"Combo1", "Combo2"});
		combo.setText("Combo1");
		combo.setSize(100, 20);

		final Composite ccomboComposite = new Composite(shell, SWT.NONE);
		final CCombo ccombo = new CCombo(ccomboComposite, SWT.FLAT);
		ccombo.setItems(new String[]{"CCombo1", "CCombo2"});
		ccombo.setText("CCombo1");
		ccombo.setSize(100, 20);

		final Composite toolBarComposite = new Composite(shell, SWT.NONE);
		final ToolBar toolBar = new ToolBar(toolBarComposite, SWT.BORDER);
		final ToolItem toolBaritem1 = new ToolItem(toolBar, SWT.PUSH);
		toolBaritem1.setText("ToolBar");
		toolBaritem1.setImage(image);
		final ToolItem toolBaritem2 = new ToolItem(toolBar, SWT.PUSH);
		toolBaritem2.setText("ToolItem");
		toolBaritem2.setImage(image);
		toolBar.setSize(200, 50);

		final Composite coolBarComposite = new Composite(shell, SWT.NONE);
		final CoolBar coolBar = new CoolBar(coolBarComposite, SWT.BORDER);
		final CoolItem coolBaritem1 = new CoolItem(coolBar, SWT.NONE);
		// A CoolItem's control must be a child of the CoolBar, so each button is created under the
		// bar and then bound to its item. Each preferred size sets the item's width and height in
		// the bar.
		final Button coolBarButton1 = new Button(coolBar, SWT.PUSH);
		coolBarButton1.setText("CoolBar");
		coolBarButton1.setImage(image);
		coolBaritem1.setPreferredSize(100, 20);
		coolBaritem1.setControl(coolBarButton1);
		final CoolItem coolBaritem2 = new CoolItem(coolBar, SWT.PUSH);
		final Button coolBarButton2 = new Button(coolBar, SWT.PUSH);
		coolBarButton2.setText("CoolItem");
		coolBarButton2.setImage(image);
		coolBaritem2.setControl(coolBarButton2);
		coolBaritem2.setPreferredSize(80, 20);
		coolBar.setSize(200, 40);

		shell.open();

		// readAndDispatch returns false when no event is pending, and sleep then waits for the
		// next one. The loop ends once the user closes the shell, which disposes it together with
		// all its widgets.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}

		// Image, Color and Font hold native resources that garbage collection does not free, so
		// they are disposed here once no widget uses them. The display goes last because these
		// resources were created on it.
		image.dispose();
		red.dispose();
		font.dispose();
		display.dispose();
	}
}
