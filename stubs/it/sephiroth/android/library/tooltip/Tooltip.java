// Stand-in for the tooltip library (see README: stubs/), written from the app's calls: it shows
// the text in a popup below the anchor, in the given style and width, and closes it after the
// close policy's time or when it is touched. The delays, the arrow, the overlay and the inside
// and outside policies are kept and have no effect.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {

    public enum Gravity {
        BOTTOM
    }

    public static class ClosePolicy {

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            return this;
        }
    }

    public static class Builder {

        private View anchor;
        private long closeDelay;
        private CharSequence text;
        private int maxWidth;
        private int style;

        /**
         * The id is dropped here, while the library keeps it with each tooltip to tell them apart.
         */
        public Builder(int id) {
        }

        public Builder anchor(View view, Gravity gravity) {
            anchor = view;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long delay) {
            closeDelay = delay;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder activateDelay(long delay) {
            return this;
        }

        public Builder showDelay(long delay) {
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder withStyleId(int style) {
            this.style = style;
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private final Context context;
    private final Builder builder;

    private Tooltip(Context context, Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    public static Tooltip make(Context context, Builder builder) {
        return new Tooltip(context, builder);
    }

    /** Shows the tooltip below its anchor. */
    public void show() {
        TextView view = new TextView(context, null, 0, builder.style);
        view.setText(builder.text);
        view.setMaxWidth(builder.maxWidth);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showAsDropDown(builder.anchor);
        builder.anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                popup.dismiss();
            }
        }, builder.closeDelay);
    }
}
