// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.ide.errorTreeView;

import com.intellij.openapi.project.Project;
import com.intellij.pom.Navigatable;
import com.intellij.util.ui.ErrorTreeView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewErrorTreeViewPanel implements ErrorTreeView {
   public record Message(int type, String[] text, String groupName, Navigatable navigatable, String exportTextPrefix,
                         String rendererTextPrefix, Object data) {
   }

   protected final Project myProject;
   private final List<Message> messages = new CopyOnWriteArrayList<>();

   /**
    * The helpId argument is dropped in this stub.
    */
   public NewErrorTreeViewPanel(Project project, String helpId) {
      myProject = project;
   }

   @Override
   public void addMessage(int type, String[] text, String groupName, Navigatable navigatable, String exportTextPrefix,
                          String rendererTextPrefix, Object data) {
      // Only stores the message for getMessages, whereas the IDE's panel shows it in its error
      // tree.
      messages.add(new Message(type, text, groupName, navigatable, exportTextPrefix, rendererTextPrefix, data));
   }

   public List<Message> getMessages() {
      return messages;
   }
}
