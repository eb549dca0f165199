// Stand-in for the IM module's group list (the IM SDK is not served here): a plain screen with no groups,
// since no IM server can be reached.
package cn.rongcloud.im.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class GroupListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView empty = new TextView(this);
        empty.setText("暂无群组");
        empty.setGravity(Gravity.CENTER);
        setContentView(empty);
    }
}
