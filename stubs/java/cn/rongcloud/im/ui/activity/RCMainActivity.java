// Stand-in for the IM module's main screen (the IM SDK is not served here): only its Tab enum is used.
package cn.rongcloud.im.ui.activity;

public class RCMainActivity {

    public enum Tab {
        CHAT(0),
        CONTACTS(1),
        FIND(2),
        ME(3);

        private final int value;

        Tab(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
