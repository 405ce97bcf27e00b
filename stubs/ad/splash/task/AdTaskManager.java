// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: the splash's delayed tasks, by id. The SDK code that schedules
// them is not in this tree, so no task is pending and cancel finds nothing to drop.
package ad.splash.task;

public class AdTaskManager {
    private static final AdTaskManager INSTANCE = new AdTaskManager();

    public static AdTaskManager getInstance() {
        return INSTANCE;
    }

    public void cancel(int taskId) {
    }
}
