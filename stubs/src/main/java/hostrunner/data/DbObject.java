// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.data;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.psi.DbElement;
import com.intellij.util.containers.JBIterable;
import hostrunner.HostElement;

/** A database object read from JDBC metadata: its children are the objects it holds. */
public abstract class DbObject extends HostElement implements DbElement {
   private final String name;
   private final ObjectKind kind;

   protected DbObject(DbObject parent, String name, ObjectKind kind) {
      super(parent, 0, 0);
      this.name = name;
      this.kind = kind;
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public ObjectKind getKind() {
      return kind;
   }

   @Override
   public JBIterable<? extends DasObject> getDasChildren(ObjectKind kind) {
      return JBIterable.from(children.stream().map(c -> (DasObject) c).filter(c -> kind == null || c.getKind() == kind).toList());
   }

   @Override
   public String getText() {
      return name;
   }

   @Override
   public String toString() {
      return kind + " " + name;
   }
}
