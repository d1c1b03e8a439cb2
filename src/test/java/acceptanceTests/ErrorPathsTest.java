/*
 * Runs script lines that should be refused and checks the messages printed for them and the three
 * counters from ScriptTestBase; the counters are the only check of how many lines went wrong.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What the commands check and report as invalid parameters, failed tests or dispatch errors. */
public class ErrorPathsTest extends ScriptTestBase {

	/**
	 * Each message doubles as the failure text. Order is not checked, and a message listed twice
	 * passes on one printed copy.
	 */
	private void assertPrinted(String... messages) {
		for (String message : messages)
			assertTrue(message, printed.toString().contains(message));
	}

	/**
	 * colourCombo has indexes 0 to 2 and peopleTable has columns 0 and 1, so 7 and 5 are out of
	 * range and x is no number at all. No message is listed for row 0 of the three-row table.
	 */
	@Test
	public void badIndexes() throws Exception {
		run("SelectComboByIndex MainWindow colourCombo 7", "SelectCComboByIndex MainWindow fruitCCombo x",
				"SelectTableByRowIndex MainWindow peopleTable x", "SelectTableByRowIndex MainWindow peopleTable 0",
				"TestTableByColumnIndex MainWindow peopleTable 5 Ann", "Get MainWindow animalList 9");

		assertPrinted("7 is not a valid combo index", "x is not a valid ccombo index", "x is not a valid table index",
				"5 is not a valid table index", "Invoke method error getCommand");
		assertEquals(-1, window().colourCombo.getSelectionIndex());
		assertCounts(0, 1, 5);
	}

	/**
	 * Height is neither Name nor Age. tmp does exist in the tree but was never selected, unlike
	 * nowhere, which is not found at all.
	 */
	@Test
	public void itemsNotFound() throws Exception {
		run("SelectComboByValue MainWindow colourCombo purple", "SelectCComboByValue MainWindow fruitCCombo kiwi",
				"Select MainWindow animalList zebra", "SelectTableByRowValue MainWindow peopleTable Name Zed",
				"SelectTableByRowValue MainWindow peopleTable Height 1", "ExpandTree MainWindow fileTree nowhere",
				"SelectTree MainWindow fileTree nowhere", "TestTreeSelection MainWindow fileTree tmp",
				"TestTableByColumnLabel MainWindow peopleTable Height 31");

		assertPrinted("Element purple was not found in the list", "Element kiwi was not found in the list",
				"Element zebra was not found in the list", "Value Zed was not found in column Name",
				"Table column Height was not found", "Item nowhere was not found in the tree",
				"Tree item tmp is not selected", "Table column Height was not found");
		assertCounts(0, 1, 9);
	}

	/**
	 * sizeCombo is built READ_ONLY, so SetCombo leaves its text empty. Click on display reaches no
	 * click command.
	 */
	@Test
	public void readOnlyComboAndFieldsOfTheWrongKind() throws Exception {
		run("SetCombo MainWindow sizeCombo huge", "Save MainWindow nameText okButton",
				"Load MainWindow nameLabel okButton", "StringTest MainWindow name okButton", "Click MainWindow display");

		assertPrinted("Combo sizeCombo is read only", "Field <nameText> is not a Text object",
				"Field <nameLabel> is not a Label object", "Field <name> and Field <okButton> are not a String objects",
				"Exception in dispatch processor: Get method error clickCommand");
		assertEquals("", window().sizeCombo.getText());
		assertCounts(0, 0, 5);
	}

	/**
	 * NoSuchWindow gets its stubapp prefix from the setup's Package line. Three lines yield four
	 * invalid parameters, so at least one line counts twice.
	 */
	@Test
	public void fieldClassOrCommandThatDoesNotExist() throws Exception {
		run("Click MainWindow cancelButton", "Click NoSuchWindow okButton", "Press MainWindow okButton");

		assertPrinted("Field/Method cancelButton not found", "Unable to find class stubapp.NoSuchWindow",
				"Field/Method okButton not found", "Get method error pressCommand");
		assertCounts(0, 0, 4);
	}
}
