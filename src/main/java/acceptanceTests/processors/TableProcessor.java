/*
 * Drives and checks an SWT Table for acceptance-test commands. Two commands pick a row, either by
 * numeric index or by matching a cell under a named column. Two others compare a cell of the
 * selected row with an expected value, found by column index or by header text. Each command first
 * checks that the inherited object1 is a Table, reports through invalidParm if it is not, and ends
 * with sleep(). The test commands read only the table's current selection, so a row must be
 * selected before they run.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

import org.eclipse.swt.widgets.Table;

public class TableProcessor extends GUIProcessor
{
  /**
   * Creates a table processor for testing
   *
   * @param command  object representing the command to be executed
   * @param currentObject the current object on which the command source is being executed
   */
  public TableProcessor(Command command, Object currentObject) throws Exception
  {
    super(command, currentObject);
  }

  /*------------------------------------------------------------------------------------------------
   |
   | COMMANDS
   |
   -------------------------------------------------------------------------------------------------*/

  public void selectTableByRowIndexCommand(String displayField, String index, String ignore) throws Exception
  {
    // Cleared only after setSelection succeeds, so the catch reports a bad index only for failures
    // up to that point; an exception from generateEvent afterwards is caught without a report.
    boolean invalidIndex = true;

    Table    table = null;

    if (object1 != null)
    {
      if (object1 instanceof Table)
      {
        table = (Table)object1;
        table.setFocus();

        try
        {
          // A non-numeric or out-of-range index throws, so invalidIndex stays true and the catch
          // reports it as an invalid index.
          int rowIndex = Integer.parseInt(index);
          // Valid indices run from 0 to getItemCount() - 1; with 5 rows, "4" selects the last row,
          // while "5" or "-1" is rejected here.
          if (rowIndex < 0 || rowIndex >= table.getItemCount()) throw new Exception();
          table.setSelection(rowIndex);
          invalidIndex = false;

          generateEvent(table);
        }
        catch (Exception e)
        {
          if (invalidIndex) invalidParm(index + " is not a valid table index");
        }
      }
      else
      {
        if (object1 != null)
          invalidParm("Field " + displayField + " is not a table object");
      }
    }

    sleep();
  }


  public void selectTableByRowValueCommand(String displayField, String columnHeader, String value) throws Exception
  {
    Table     table = null;

    if (object1 != null)
    {
      if (object1 instanceof Table)
      {
        table = (Table)object1;
        table.setFocus();

        boolean headerFound = false;

        // Headers are scanned left to right and the scan stops at the first exact, case-sensitive
        // match, so with duplicate headers only the leftmost column is searched.
        for (int columnIndex = 0; !headerFound && columnIndex < table.getColumnCount(); columnIndex++)
        {
          if (table.getColumn(columnIndex).getText().equals(columnHeader))
          {
            headerFound = true;
            boolean valueFound = false;

            // Rows are searched top-down, and only the first row whose cell equals value is
            // selected and announced; value "x" in rows 2 and 4 selects row 2.
            for (int rowIndex = 0; !valueFound && rowIndex < table.getItemCount(); rowIndex++)
            {
              if (table.getItem(rowIndex).getText(columnIndex).equals(value))
              {
                valueFound = true;
                table.setSelection(rowIndex);
                generateEvent(table);
              }
            }

            if (!valueFound) invalidParm("Value " + value + " was not found in column " + columnHeader + "");
          }
        }

        if (!headerFound) invalidParm("Table column " + columnHeader + " was not found");
      }
      else
      {
        if (object1 != null)
          invalidParm("Field " + displayField + " is not a table object");
      }
    }

    sleep();
  }

  public void testTableByColumnIndexCommand(String displayField, String index, String value) throws Exception
  {
    String  actualValue = null;
    Table   table = null;

    if (object1 != null)
    {
      if (object1 instanceof Table)
      {
        table = (Table)object1;
        table.setFocus();

        // With no row selected there is nothing to compare, so actualValue stays null and the
        // final check fails.
        if (table.getSelectionCount() > 0)
        {
          try
          {
            int columnIndex = Integer.parseInt(index);

            if (columnIndex < 0 || columnIndex >= table.getColumnCount()) throw new Exception();

            // Only the first selected row is read, even in a multi-selection table.
            actualValue = table.getSelection()[0].getText(columnIndex);
          }
          catch (Exception e)
          {
            invalidParm(index + " is not a valid table index");
          }
        }
        else
        {
          invalidParm("No table row was selected");
        }
      }
      else
      {
        if (object1 != null)
          invalidParm("Field " + displayField + " is not a table object");
      }
    }

    // actualValue is null on every error path above, so reaching here after an error always goes
    // to testFailed; a null expected value also fails.
    if (actualValue != null && actualValue.equals(value))
      testPassed("Table values match");
    else
      testFailed("table values do not match: ", actualValue);

    sleep();
  }

  public void testTableByColumnLabelCommand(String displayField, String label, String value) throws Exception
  {
    String  actualValue = null;
    Table   table = null;

    if (object1 != null)
    {
      if (object1 instanceof Table)
      {
        table = (Table)object1;
        table.setFocus();
        boolean labelFound = false;
        int columnIndex = 0;

        if (table.getSelectionCount() > 0)
        {
          // Uses the same leftmost exact-match rule as selectTableByRowValueCommand, but the cell
          // comes from the selected row rather than a searched one.
          while (!labelFound && columnIndex < table.getColumnCount())
          {
            if (table.getColumn(columnIndex).getText().equals(label))
            {
              actualValue = table.getSelection()[0].getText(columnIndex);
              labelFound = true;
            }
            columnIndex++;
          }
          if (!labelFound) invalidParm("Table column " + label + " was not found");
        }
        else
        {
          invalidParm("No table row was selected");
        }
      }
      else
      {
        if (object1 != null)
          invalidParm("Field " + displayField + " is not a table object");
      }
    }

    if (actualValue != null && actualValue.equals(value))
      testPassed("Table values match");
    else
      testFailed("table values do not match: ", actualValue);

    sleep();
  }
}
