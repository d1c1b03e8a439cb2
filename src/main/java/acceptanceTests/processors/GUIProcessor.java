/*
 * Base class of the widget processors. The constructor copies the target and the command's
 * repository state (class, instance, display and shell) into public fields that each subclass
 * command then reads. The helpers pause for TestRunner.pauseAmount, repaint or activate a shell,
 * and fire synthetic SWT events through notifyListeners. The reporting helpers print a message and
 * bump TestRunner's static counters for passes, failures and invalid parameters instead of
 * throwing.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;
import acceptanceTests.Repository;
import acceptanceTests.TestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

public class GUIProcessor
{
   /**
    * Printed with postString around the values that commands report, so leading or trailing spaces
    * in a value stay visible up to the closing marker.
    */
   public String preString = "---------------------------------------------------------------------------------<";
   public String postString = ">";
   public boolean ignoreInvalidParm = false;
   public Command command;
   public Class currentClass;
   public Object currentObject;
   public Repository repositoryObject;
   /**
    * The second looked-up object, set by the save, load and string-compare commands from
    * repositoryObject.getFieldObject(value).
    */
   public Object object2;
   /**
    * The target a command acts on; when it is null, a subclass command skips its widget work and
    * only pauses.
    */
   public Object object1;
   public Method[] methodsList;
   public Field[] fieldsList;
   public String className;
   public Display display;
   public Shell shell;

   public GUIProcessor(Command command, Object target)
      throws Exception
   {

      this.command = command;
      this.object1 = target;
      this.className = command.className;
      this.repositoryObject = command.repositoryObject;
      this.currentClass = repositoryObject.currentClass;
      this.currentObject = repositoryObject.currentObject;
      this.display = repositoryObject.display;
      this.shell = repositoryObject.shell;
   }

   ///////// Support routines //////////////////////////////////////
   protected void sleep()
      throws Exception
   {
      // pauseAmount is read on each call, so a change to it takes effect at the next pause.
      sleep(TestRunner.pauseAmount);
   }

   protected void sleep(int value)
      throws Exception
   {
      // A failure while sleeping, such as an interrupt or a negative pauseAmount, is printed as
      // "Sleep Error" and swallowed, so a command never fails because of its pause.
      try
      {
         Thread.sleep(value);
      }
      catch (Exception e)
      {
         System.out.println("Sleep Error");
      }
   }

   protected boolean shellIsActive()
      throws Exception
   {
      // A missing shell counts as active; only a shell that exists and has been disposed gives
      // false.
      boolean shellActive = true;

      ignoreInvalidParm = true;

      if (shell != null)
      {
         if (shell.isDisposed())
         {
            shellActive = false;
         }
      }


      ignoreInvalidParm = false;

      return (shellActive);
   }

   /**
    * The caller must pass a non-null shell; update() only processes pending paint requests and
    * does not lay the shell out again.
    */
   protected void refreshShell(Shell shell)
   {
      if (!shell.isDisposed())
         shell.update();
   }

   protected void refreshShell()
      throws Exception
   {
      if (shell != null)
      {
         if (!shell.isDisposed())
            shell.update();
      }
   }

   /**
    * Brings the stored shell to the front and gives it focus before a change is made
    * programmatically; a null or disposed shell is skipped without a report.
    */
   protected void forceActiveShell()
      throws Exception
   {
      if (shell != null)
      {
         if (!shell.isDisposed())
         {
            shell.setActive();
            shell.setFocus();
         }
      }
   }

   /**
    * Only the pass counter moves; nothing is printed for a pass.
    */
   public void testPassed(String message)
   {
      TestRunner.testsPassed++;
   }

   public void testFailed(String message, String value)
   {
      System.out.println("Test error: " + message + "******************************************<"
                         + value + ">");
      TestRunner.testsFailed++;
   }

   /**
    * Prints the message between blank lines with a star marker and counts it; the calling command
    * goes on to its pause afterwards.
    */
   public void invalidParm(String message)
   {
      System.out.println();
      System.out.println(message + "*******************************");
      System.out.println();
      TestRunner.invalidParms++;
   }

   public void generateEvent(Widget value)
      throws Exception
   {
      generateEvent(value, SWT.Selection);
   }

   public void generateEvent(Widget value, int eventID)
      throws Exception
   {
      // Display.getCurrent() returns null off the UI thread, so the event carries a display only
      // when the command runs on that thread; the display field is overwritten either way.
      display = Display.getCurrent();

      Event event = new Event();
      event.widget = value;
      event.display = display;
      event.type = eventID;
      // notifyListeners calls only the listeners registered for eventID, synchronously, and
      // produces no native input, so callers must set the widget state before firing.
      value.notifyListeners(eventID, event);
   }

   public void generateRightClickEvent(Widget value, int eventID)
      throws Exception
   {
      display = Display.getCurrent();

      Event event = new Event();
      event.button = 3; // right button
      event.widget = value;
      event.display = display;
      event.type = eventID;
      value.notifyListeners(eventID, event);

      // The control's own shell is repainted while the control is alive; for a non-control, or a
      // control disposed by a listener, the stored shell is repainted if there is one.
      if ((value instanceof Control) && (!value.isDisposed()))
      {
         refreshShell(((Control)value).getShell());
      }
      else
      {
         refreshShell();
      }
   }

   @Override
   public String toString()
   {
      return "repositoryObject.toString " + currentClass + " "
             + currentObject;
   }
}
