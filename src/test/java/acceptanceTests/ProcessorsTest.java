/*
 * Drives each processor's commands through the runner on the window from ScriptTestBase. It then
 * checks the effect three ways: widget state read straight from window(), text found in the
 * captured output, and the passed, failed and invalid counters.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import stubapp.MainWindow;

/** Every command of every processor, on the live stand-in window. */
public class ProcessorsTest extends ScriptTestBase {

	/**
	 * Of the three comparisons, Test Ada and StringTest name status (both Ada) pass and Test Bob
	 * fails, giving 2, 1, 0. InvokeMethod reset then overwrites the status set earlier.
	 */
	@Test
	public void stringFieldsAndInvokeMethod() throws Exception {
		run("Set MainWindow name Ada", "Get MainWindow name", "Test MainWindow name Ada",
				"Test MainWindow name Bob", "Set MainWindow status Ada", "StringTest MainWindow name status",
				"InvokeMethod MainWindow reset");

		assertTrue(printed.toString().contains("<Ada>"));
		assertTrue(printed.toString().contains("field values do not match: ******************************************<Ada>"));
		assertEquals("reset", window().status);
		assertCounts(2, 1, 0);
	}

	/**
	 * okButton's Selection listener copies nameText into nameLabel. Each Click on the CHECK button
	 * flips its selection, true and then false. RightClick reaches the MouseUp listener with
	 * button 3.
	 */
	@Test
	public void buttonClickToggleAndRightClick() throws Exception {
		run("Set MainWindow nameText Joe", "Click MainWindow okButton", "Click MainWindow checkButton");
		assertEquals("Joe", window().nameLabel.getText());
		assertTrue(window().checkButton.getSelection());
		assertEquals("checked true", window().status);

		run("Click MainWindow checkButton", "RightClick MainWindow okButton");
		assertFalse(window().checkButton.getSelection());
		assertEquals("mouse button 3", window().status);
		assertCounts(0, 0, 0);
	}

	/** Text and Label share their commands: Get, Set, Test, Save and Load. */
	private void getSetTestSaveLoad(String field) throws Exception {
		// Save copies the widget text into the String field name and Load copies it back. So once
		// name becomes Lee, the final Test for Kim fails: one pass, one failure.
		run("Set MainWindow " + field + " Kim", "Get MainWindow " + field, "Test MainWindow " + field + " Kim",
				"Save MainWindow " + field + " name");
		assertTrue(printed.toString().contains("<Kim>"));
		assertEquals("Kim", window().name);

		run("Set MainWindow name Lee", "Load MainWindow " + field + " name", "Test MainWindow " + field + " Kim");
		assertCounts(1, 1, 0);
	}

	@Test
	public void textCommands() throws Exception {
		getSetTestSaveLoad("nameText");
		assertEquals("Lee", window().nameText.getText());
	}

	@Test
	public void labelCommands() throws Exception {
		getSetTestSaveLoad("nameLabel");
		assertEquals("Lee", window().nameLabel.getText());
	}

	/**
	 * colourCombo is DROP_DOWN, so it takes teal even though teal is not among its items. Index 2
	 * of red, green, blue is blue, and once large (index 1) is selected the test for small fails.
	 */
	@Test
	public void comboCommands() throws Exception {
		run("SetCombo MainWindow colourCombo teal", "GetCombo MainWindow colourCombo",
				"TestComboValue MainWindow colourCombo teal", "SelectComboByIndex MainWindow colourCombo 2");
		assertTrue(printed.toString().contains("<teal>"));
		assertEquals("blue", window().colourCombo.getText());

		run("SelectComboByValue MainWindow sizeCombo large", "TestComboValue MainWindow sizeCombo small");
		assertEquals(1, window().sizeCombo.getSelectionIndex());
		assertCounts(1, 1, 0);
	}

	/**
	 * Index 1 of apple, pear, plum is pear; selecting plum moves the selection to index 2, so the
	 * test for pear fails.
	 */
	@Test
	public void cComboCommands() throws Exception {
		run("SetCCombo MainWindow fruitCCombo fig", "GetCCombo MainWindow fruitCCombo",
				"TestCComboValue MainWindow fruitCCombo fig", "SelectCComboByIndex MainWindow fruitCCombo 1");
		assertTrue(printed.toString().contains("<fig>"));
		assertEquals("pear", window().fruitCCombo.getText());

		run("SelectCComboByValue MainWindow fruitCCombo plum", "TestCComboValue MainWindow fruitCCombo pear");
		assertEquals(2, window().fruitCCombo.getSelectionIndex());
		assertCounts(1, 1, 0);
	}

	/**
	 * Clicking item 1 fires the Selection listener, and Test dog passes on that selection; Set 1
	 * emu replaces dog. After Select cow, Save is expected to give cat, which is item 0, and Load
	 * to write ant into item 0.
	 */
	@Test
	public void listCommands() throws Exception {
		run("Click MainWindow animalList 1");
		assertEquals("animal 1", window().status);
		run("Test MainWindow animalList dog", "Select MainWindow animalList cow",
				"Get MainWindow animalList 0", "Set MainWindow animalList 1 emu", "Save MainWindow animalList name");
		assertTrue(printed.toString().contains("<cat>"));
		assertEquals("emu", window().animalList.getItem(1));
		assertEquals("cat", window().name);

		run("Set MainWindow name ant", "Load MainWindow animalList name", "Test MainWindow animalList ant");
		assertEquals("ant", window().animalList.getItem(0));
		assertCounts(2, 0, 0);
	}

	/**
	 * Column 0 of row 1 is Bob. Selecting by Name Cy moves to row 2, whose Age is 7, so 7 passes
	 * and 8 fails.
	 */
	@Test
	public void tableCommands() throws Exception {
		run("SelectTableByRowIndex MainWindow peopleTable 1", "TestTableByColumnIndex MainWindow peopleTable 0 Bob",
				"SelectTableByRowValue MainWindow peopleTable Name Cy",
				"TestTableByColumnLabel MainWindow peopleTable Age 7", "TestTableByColumnLabel MainWindow peopleTable Age 8");

		assertEquals(2, window().peopleTable.getSelectionIndex());
		assertCounts(2, 1, 0);
	}

	/**
	 * notes.txt is a child of home. Because the tree is built with CHECK, selecting it is expected
	 * to check it too.
	 */
	@Test
	public void treeCommands() throws Exception {
		run("ExpandTree MainWindow fileTree home");
		assertTrue(window().fileTree.getItem(0).getExpanded());

		run("SelectTree MainWindow fileTree notes.txt", "TestTreeSelection MainWindow fileTree notes.txt");
		assertEquals("notes.txt", window().fileTree.getSelection()[0].getText());
		assertTrue(window().fileTree.getSelection()[0].getChecked());

		run("CollapseTree MainWindow fileTree home");
		assertFalse(window().fileTree.getItem(0).getExpanded());
		assertCounts(1, 0, 0);
	}

	/**
	 * The constructor selects the first CTab, so the second Select has to move the selection; no
	 * counters are checked here.
	 */
	@Test
	public void tabItemAndCTabItemSelect() throws Exception {
		run("Select MainWindow secondTab", "Select MainWindow secondCTab");
		assertEquals(1, window().tabFolder.getSelectionIndex());
		assertSame(window().secondCTab, window().cTabFolder.getSelection());

		run("Select MainWindow firstCTab");
		assertSame(window().firstCTab, window().cTabFolder.getSelection());
	}

	/**
	 * Select on a Menu shows through its MouseUp listener, and on a MenuItem through its Selection
	 * listener.
	 */
	@Test
	public void menuAndMenuItemSelect() throws Exception {
		run("Select MainWindow fileMenu");
		assertEquals("file menu shown", window().status);
		run("Select MainWindow openItem");
		assertEquals("open chosen", window().status);
		assertCounts(0, 0, 0);
	}

	@Test
	public void messageBoxClickOnlyPrintsANotice() throws Exception {
		run("Click MainWindow messageBox");
		assertTrue(printed.toString().contains("*****MessageBox processing is not supported"));
		assertCounts(0, 0, 0);
	}

	/**
	 * status is set to none between the two runs, so the second assertion proves that Select fired
	 * the Selection listener again.
	 */
	@Test
	public void widgetWithoutItsOwnProcessorGetsClickAndSelect() throws Exception {
		run("Click MainWindow panel");
		assertEquals("panel selected", window().status);
		run("Set MainWindow status none", "Select MainWindow panel");
		assertEquals("panel selected", window().status);
		assertCounts(0, 0, 0);
	}

	/**
	 * After Close, the next line is expected to reach a new window. Its name is empty, so Get
	 * prints <> and the value first is gone with the old window.
	 */
	@Test
	public void closeShellThenTheNextLineOpensAFreshWindow() throws Exception {
		MainWindow first = window();
		run("Set MainWindow name first", "Close MainWindow shell", "Get MainWindow name");

		assertTrue(first.shell.isDisposed());
		assertNotSame(first, window());
		assertFalse(window().shell.isDisposed());
		assertTrue(printed.toString().contains("<>"));
		assertCounts(0, 0, 0);
	}

	/**
	 * The new window's display must be the live one that DisplayFactory now returns, not the
	 * disposed one.
	 */
	@Test
	public void closeDisplayThenTheNextLineOpensAFreshDisplay() throws Exception {
		MainWindow first = window();
		run("Close MainWindow display", "Get MainWindow name");

		assertTrue(first.display.isDisposed());
		assertFalse(window().display.isDisposed());
		assertSame(DisplayFactory.get(), window().display);
		assertCounts(0, 0, 0);
	}

	/**
	 * The widget handed back is the current window's okButton, the same one the scripts drive. A
	 * missing field gives null, prints the lookup message and counts one invalid parameter.
	 */
	@Test
	public void widgetFactoryHandsBackTheNamedWidget() throws Exception {
		Object ok = WidgetFactory.get("okButton", "stubapp.MainWindow");
		assertSame(window().okButton, ok);
		run("Set MainWindow nameText Sam", "Click MainWindow okButton");
		assertEquals("Sam", window().nameLabel.getText());

		assertNull(WidgetFactory.get("cancelButton", "stubapp.MainWindow"));
		assertTrue(printed.toString().contains("Field/Method cancelButton not found"));
		assertCounts(0, 0, 1);
	}
}
