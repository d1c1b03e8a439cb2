/*
 * Expands, collapses, selects and verifies items of an SWT Tree, choosing them by their display
 * text. The first three commands share one search: a breadth-first walk that uses an ArrayList as
 * a queue, starts from the top-level items and stops at the first item whose text equals the
 * argument exactly. Each command reports a missing item or a non-Tree object1 through invalidParm.
 * After acting on a Tree, each calls refreshShell on the tree's shell, and each ends with sleep().
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class TreeProcessor extends GUIProcessor
{
  /**
   * Creates a tree processor for testing
   *
   * @param command  object representing the command to be executed
   * @param currentObject the current object on which the command source is being executed
   */
  public TreeProcessor(Command command, Object currentObject) throws Exception
  {
    super(command, currentObject);
  }

  /*------------------------------------------------------------------------------------------------
   |
   | COMMANDS
   |
   -------------------------------------------------------------------------------------------------*/

  public void expandTreeCommand(String displayField, String item, String ignore) throws Exception
  {
    if (object1 != null)
    {
      if (object1 instanceof Tree)
      {
        Tree           tree = (Tree)object1;
        TreeItem[]     children;
        TreeItem       foundItem = null;
        // This is the queue of items still to visit. Items are taken from the front and their
        // children are appended at the back, which gives level-by-level order.
        ArrayList<TreeItem> nodes = new ArrayList<TreeItem>();

        children = tree.getItems();

        for (int i = 0; i < children.length; i++)
          nodes.add(children[i]);

        // Example: roots A and B, where A holds C and B holds another C. A and B are checked
        // first, then A's C is found before B's, so with duplicate labels the shallowest, then
        // earliest, item wins.
        while (foundItem == null && nodes.size() > 0)
        {
          if (nodes.get(0).getText().equals(item))
            foundItem = nodes.remove(0);
          else
          {
            children = nodes.remove(0).getItems();
            for (int i = 0; i < children.length; i++)
              nodes.add(children[i]);
          }
        }

        if (foundItem != null)
        {
          foundItem.setExpanded(true);
        }
        else
        {
          invalidParm("Item " + item + " was not found in the tree");
        }
        refreshShell(tree.getShell());
      }
      else
      {
        if (object1 != null)
          invalidParm("Field " + displayField + " is not a tree object");
      }
    }

    sleep();
  }

  public void collapseTreeCommand(String displayField, String item, String ignore) throws Exception
  {
    if (object1 != null)
    {
      if (object1 instanceof Tree)
      {
        Tree           tree = (Tree)object1;
        TreeItem[]     children;
        TreeItem       foundItem = null;
        ArrayList<TreeItem> nodes = new ArrayList<TreeItem>();

        children = tree.getItems();

        for (int i = 0; i < children.length; i++)
          nodes.add(children[i]);

        // Same breadth-first search as expandTreeCommand.
        while (foundItem == null && nodes.size() > 0)
        {
          if (nodes.get(0).getText().equals(item))
            foundItem = nodes.remove(0);
          else
          {
            children = nodes.remove(0).getItems();
            for (int i = 0; i < children.length; i++)
              nodes.add(children[i]);
          }
        }

        if (foundItem != null)
        {
          foundItem.setExpanded(false);
        }
        else
        {
          invalidParm("Item " + item + " was not found in the tree");
        }
        refreshShell(tree.getShell());
      }
      else
      {
        if (object1 != null)
          invalidParm("Field " + displayField + " is not a tree object");
      }
    }

    sleep();
  }

  public void selectTreeCommand(String displayField, String item, String ignore) throws Exception
  {
    if (object1 != null)
    {
      if (object1 instanceof Tree)
      {
        Tree           tree = (Tree)object1;
        TreeItem[]     children;
        TreeItem       selectedItem = null;
        ArrayList<TreeItem> nodes = new ArrayList<TreeItem>();

        // The previous selection is captured before the search so it can be kept in multi-select
        // trees.
        TreeItem[]     items = tree.getSelection();

        children = tree.getItems();

        for (int i = 0; i < children.length; i++)
          nodes.add(children[i]);

        while (selectedItem == null && nodes.size() > 0)
        {
          if (nodes.get(0).getText().equals(item))
          {
            selectedItem = nodes.remove(0);
          }
          else
          {
            children = nodes.remove(0).getItems();
            for (int i = 0; i < children.length; i++)
              nodes.add(children[i]);
          }
        }

        if (selectedItem != null)
        {
          // The new selection puts the found item first, then the previous ones: with P and Q
          // selected and R found, it becomes R, P, Q.
          TreeItem[] newItems = new TreeItem[items.length + 1];

          System.arraycopy(items, 0, newItems, 1, items.length);
          newItems[0] = selectedItem;

          // Only a tree created with SWT.MULTI keeps the earlier items; otherwise the found item
          // replaces the selection.
          if ((tree.getStyle() & SWT.MULTI) != 0)
            tree.setSelection(newItems);
          else
            tree.setSelection(selectedItem);


          // Scrolls the tree so the selection is visible.
          tree.showSelection();

          // An item that is already checked is left alone; an unchecked one becomes checked and
          // grayed.
          if (!selectedItem.getChecked())
          {
            selectedItem.setChecked(true);
            selectedItem.setGrayed(true);
          }
        }
        else
        {
          invalidParm("Item " + item + " was not found in the tree");
        }
        refreshShell(tree.getShell());
      }
      else
      {
        if (object1 != null)
          invalidParm("Field " + displayField + " is not a tree object");
      }
    }

    sleep();
  }

  public void testTreeSelectionCommand(String displayField, String item, String ignore) throws Exception
  {
    if (object1 != null)
    {
      if (object1 instanceof Tree)
      {
        Tree           tree = (Tree)object1;
        TreeItem[]     items = tree.getSelection();

        boolean   found = false;

        // Passes when any selected item's text equals item exactly; the loop keeps going after a
        // match, which does not change the result.
        for (int i = 0; i < items.length; i++)
          if (items[i].getText().equals(item))
            found = true;

        // A miss goes through invalidParm rather than testFailed, unlike the table and text
        // checks.
        if (found)
          testPassed("Tree item is selected");
        else
          invalidParm("Tree item " + item + " is not selected");

        refreshShell(tree.getShell());
      }
      else
      {
        if (object1 != null)
          invalidParm("Field " + displayField + " is not a Tree object");
      }
    }

    sleep();
  }
}
