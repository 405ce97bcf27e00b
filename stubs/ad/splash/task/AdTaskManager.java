// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: delayed splash tasks on the main thread, by id; cancel drops a pending one.
package ad.splash.task;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public class AdTaskManager {
    private static final AdTaskManager INSTANCE = new AdTaskManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> tasks = new SparseArray<>();
    private int nextId = 1;

    public static AdTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized int schedule(Runnable task, long delayMillis) {
        int id = nextId++;
        tasks.put(id, task);
        handler.postDelayed(task, delayMillis);
        return id;
    }

    public synchronized void cancel(int taskId) {
        Runnable task = tasks.get(taskId);
        if (task != null) {
            handler.removeCallbacks(task);
            tasks.remove(taskId);
        }
    }
}
