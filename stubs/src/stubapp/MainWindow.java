/*
 * Stand-in application, not part of the runner: one SWT window with a public field of every kind
 * that a processor handles, driven by the example scripts in stubs/ATs and by the tests.
 */
package stubapp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

import acceptanceTests.DisplayFactory;
import acceptanceTests.EventLoop;
import acceptanceTests.Register;

public class MainWindow {

	public Display display;
	public Shell shell;
	public Button okButton, checkButton;
	public Text nameText;
	public Label nameLabel;
	public Combo colourCombo, sizeCombo;
	public CCombo fruitCCombo;
	public List animalList;
	public Table peopleTable;
	public Tree fileTree;
	public TabFolder tabFolder;
	public TabItem firstTab, secondTab;
	public CTabFolder cTabFolder;
	public CTabItem firstCTab, secondCTab;
	public Menu menuBar, fileMenu;
	public MenuItem fileItem, openItem;
	public MessageBox messageBox;
	public Composite panel;

	/** Listeners and reset() write here, so a script can check what happened. */
	public String status = "";
	public String name = "";

	public MainWindow() {
		display = DisplayFactory.get();
		shell = new Shell(display);
		shell.setText("Main window");
		shell.setLayout(new GridLayout(4, false));

		nameText = new Text(shell, SWT.BORDER);
		nameLabel = new Label(shell, SWT.NONE);
		nameLabel.setText("nobody");
		okButton = new Button(shell, SWT.PUSH);
		okButton.setText("OK");
		okButton.addListener(SWT.Selection, e -> nameLabel.setText(nameText.getText()));
		okButton.addListener(SWT.MouseUp, e -> status = "mouse button " + e.button);
		checkButton = new Button(shell, SWT.CHECK);
		checkButton.setText("Check");
		checkButton.addListener(SWT.Selection, e -> status = "checked " + checkButton.getSelection());

		colourCombo = new Combo(shell, SWT.DROP_DOWN);
		colourCombo.setItems("red", "green", "blue");
		sizeCombo = new Combo(shell, SWT.READ_ONLY);
		sizeCombo.setItems("small", "large");
		fruitCCombo = new CCombo(shell, SWT.BORDER);
		fruitCCombo.setItems(new String[] { "apple", "pear", "plum" });
		animalList = new List(shell, SWT.BORDER | SWT.SINGLE);
		animalList.setItems("cat", "dog", "cow");
		animalList.addListener(SWT.Selection, e -> status = "animal " + animalList.getSelectionIndex());

		peopleTable = new Table(shell, SWT.BORDER | SWT.FULL_SELECTION);
		peopleTable.setHeaderVisible(true);
		for (String header : new String[] { "Name", "Age" })
			new TableColumn(peopleTable, SWT.NONE).setText(header);
		for (String[] row : new String[][] { { "Ann", "31" }, { "Bob", "42" }, { "Cy", "7" } })
			new TableItem(peopleTable, SWT.NONE).setText(row);
		for (TableColumn column : peopleTable.getColumns())
			column.pack();

		fileTree = new Tree(shell, SWT.BORDER | SWT.CHECK);
		TreeItem root = new TreeItem(fileTree, SWT.NONE);
		root.setText("home");
		new TreeItem(root, SWT.NONE).setText("notes.txt");
		new TreeItem(fileTree, SWT.NONE).setText("tmp");

		tabFolder = new TabFolder(shell, SWT.NONE);
		firstTab = new TabItem(tabFolder, SWT.NONE);
		firstTab.setText("First");
		secondTab = new TabItem(tabFolder, SWT.NONE);
		secondTab.setText("Second");
		cTabFolder = new CTabFolder(shell, SWT.BORDER);
		firstCTab = new CTabItem(cTabFolder, SWT.NONE);
		firstCTab.setText("One");
		secondCTab = new CTabItem(cTabFolder, SWT.NONE);
		secondCTab.setText("Two");
		cTabFolder.setSelection(0);

		panel = new Composite(shell, SWT.BORDER);
		panel.addListener(SWT.Selection, e -> status = "panel selected");

		menuBar = new Menu(shell, SWT.BAR);
		shell.setMenuBar(menuBar);
		fileItem = new MenuItem(menuBar, SWT.CASCADE);
		fileItem.setText("File");
		fileMenu = new Menu(shell, SWT.DROP_DOWN);
		fileItem.setMenu(fileMenu);
		fileMenu.addListener(SWT.MouseUp, e -> status = "file menu shown");
		openItem = new MenuItem(fileMenu, SWT.PUSH);
		openItem.setText("Open");
		openItem.addListener(SWT.Selection, e -> status = "open chosen");

		messageBox = new MessageBox(shell, SWT.OK);
		messageBox.setMessage("Saved");

		Register.newWindow(this);
		shell.pack();
		shell.open();
		while (!shell.isDisposed() && EventLoop.run()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	public void reset() {
		status = "reset";
		nameText.setText("");
	}
}
