package di;

import android.content.Context;

import x4.t_2;

public abstract class WorkManagerHelper {
    /**
     * Looks the instance up from the given context on every call and holds nothing itself.
     */
    static t_2 getWorkManager(Context context) {
        return t_2.g(context);
    }
}
