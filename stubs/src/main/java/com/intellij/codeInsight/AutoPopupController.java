// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AutoPopupController {
   private final List<Editor> scheduledPopups = new CopyOnWriteArrayList<>();

   public static AutoPopupController getInstance(Project project) {
      return project.getService(AutoPopupController.class);
   }

   public void scheduleAutoPopup(Editor editor) {
      scheduledPopups.add(editor);
   }

   public List<Editor> getScheduledPopups() {
      return scheduledPopups;
   }
}
