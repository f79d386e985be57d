package di;

import android.content.Context;

import x4.t_2;

/**
 * Only the static method is used; the component calls proxyProvideWorkManager directly and never
 * creates this class.
 */
public abstract class WorkManagerFactory implements ck.b_2 {
  public static t_2 proxyProvideWorkManager(Context context) {
    return (t_2) ck.d_2.d(WorkManagerHelper.getWorkManager(context));
  }
}
