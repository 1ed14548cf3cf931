/*
 * Calls the clone method of a DefaultCloneable by reflection through ReflectUtil.invoke and
 * returns the copy as Object.
 */
package clone;

import cn.hutool.core.clone.CloneRuntimeException;
import cn.hutool.core.clone.DefaultCloneable;
import cn.hutool.core.util.ReflectUtil;

public final class CloneUtil {

  public static Object cloneObject(DefaultCloneable cloneable) {
    try {
      // Any exception from the reflective call is rethrown wrapped in CloneRuntimeException; since
      // the method declares no checked exceptions, that type is unchecked.
      return ReflectUtil.invoke(cloneable, "clone");
    } catch (Exception e) {
      throw new CloneRuntimeException(e);
    }
  }
}
