// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the SDK's delegate Activity. It shows the name of the page it was
// asked for (extra gdt_activity_delegate_name); the page itself is the SDK's.
package ad.sdk.core.base.host.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class DelegateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(String.valueOf(getIntent().getStringExtra("gdt_activity_delegate_name")));
        setContentView(view);
    }
}
