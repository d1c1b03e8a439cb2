package acceptanceTests.processors;

import acceptanceTests.Command;

import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Drives a TabItem through SWT for acceptance tests; each command acts on object1, reports a wrong
 * type through invalidParm and always ends with sleep().
 */
public class TabItemProcessor extends GUIProcessor
{
  /**
   * Creates a TabItem processor for testing
   *
   * @param command  object representing the command to be executed
   * @param currentObject the current object on which the command source is being executed
   */
  public TabItemProcessor(Command command, Object currentObject) throws Exception
  {
    super(command, currentObject);
  }

  /*------------------------------------------------------------------------------------------------
   |
   | COMMANDS
   |
   -------------------------------------------------------------------------------------------------*/

  public void selectCommand(String displayField, String fieldToLoad, String result) throws Exception
  {
    if (object1 != null)
    {
      if (object1 instanceof TabItem)
      {
        TabItem item = (TabItem)object1;
        TabFolder folder = item.getParent();
        // Selecting through the parent folder is what changes the visible tab; the item alone has
        // no selection of its own.
        folder.setSelection(new TabItem[] {item});
        refreshShell(folder.getShell());
      }
      else
      {
        if (object1 != null)
          invalidParm("Field " + displayField + " is not a TabItem object");
      }
    }
    sleep();
  }
}
