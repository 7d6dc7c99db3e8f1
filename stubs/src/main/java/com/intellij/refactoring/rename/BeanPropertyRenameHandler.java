// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.refactoring.rename;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.impl.beanProperties.BeanProperty;

public abstract class BeanPropertyRenameHandler {
   public boolean isAvailableOnDataContext(DataContext dataContext) { return getProperty(dataContext) != null; }

   protected abstract BeanProperty getProperty(DataContext context);
}
