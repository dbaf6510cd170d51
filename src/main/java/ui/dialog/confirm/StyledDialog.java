/*
 * Builds a confirm dialog entirely in code from a Builder's settings: the private constructor lays
 * out a vertical column of an optional icon, the title, the message and a right-aligned button
 * row, then gives the window the same background. The Builder only stores values and nothing is
 * read until build creates the dialog, so every setter that shapes the look must come before
 * build. Button clicks go straight to the Builder's ButtonCallback, whose default methods dismiss
 * the dialog.
 */
package ui.dialog.confirm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog built in code: optional icon, title, message and a row with the negative and
 * positive buttons, in the colours and typefaces given to its Builder.
 */
public class StyledDialog extends Dialog {

    /**
     * Receives the button presses. Both methods close the dialog; overrides call super to keep
     * that.
     */
    public static abstract class ButtonCallback {
        public void onPositive(StyledDialog dialog) {
            dialog.dismiss();
        }

        public void onNegative(StyledDialog dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Collects the dialog's look and texts. Texts and the icon are resource ids; an icon of 0
     * means none.
     */
    public static class Builder {
        private final Context context;
        /**
         * Defaults: white background, black text and buttons, and cancelable; the int resource
         * fields start at 0, and the typefaces and callback start at null.
         */
        private int backgroundColor = Color.WHITE;
        private int title;
        private int icon;
        private int titleColor = Color.BLACK;
        private int message;
        private int messageColor = Color.BLACK;
        private int positiveColor = Color.BLACK;
        private int negativeColor = Color.BLACK;
        private int positiveText;
        private int negativeText;
        private boolean cancelable = true;
        private Typeface titleTypeface;
        private Typeface messageTypeface;
        private ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setTitle(int res) {
            this.title = res;
            return this;
        }

        public Builder setIcon(int res) {
            this.icon = res;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setMessage(int res) {
            this.message = res;
            return this;
        }

        public Builder setMessageColor(int color) {
            this.messageColor = color;
            return this;
        }

        public Builder setPositiveColor(int color) {
            // 0 is "no colour" (MainActivity's theme lookup found none): the default stays.
            if (color != 0) {
                this.positiveColor = color;
            }
            return this;
        }

        public Builder setNegativeColor(int color) {
            // 0 is "no colour" (MainActivity's theme lookup found none): the default stays.
            if (color != 0) {
                this.negativeColor = color;
            }
            return this;
        }

        public Builder setNegativeText(int res) {
            this.negativeText = res;
            return this;
        }

        public Builder setPositiveText(int res) {
            this.positiveText = res;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The first typeface is for the title and the buttons, the second for the message.
         */
        public Builder setTypefaces(Typeface titleAndButtons, Typeface message) {
            this.titleTypeface = titleAndButtons;
            this.messageTypeface = message;
            return this;
        }

        public Builder setCallback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call makes a new dialog from the current values, so one Builder can produce several
         * dialogs that share the same callback.
         */
        public StyledDialog build() {
            return new StyledDialog(this);
        }
    }

    /**
     * Private, so dialogs come only from Builder.build. The click listeners keep the builder
     * itself and read builder.callback at click time, so a setCallback made after build still
     * changes what the buttons call.
     */
    private StyledDialog(final Builder builder) {
        super(builder.context);
        Context context = builder.context;
        // 20 dp in pixels, truncated: at density 2.0 this is 40 px and the halves used below are
        // 20 px; at density 1.5 it is 30 and 15.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);

        // Must run before setContentView below, since Android accepts window features only before
        // content is set; it also drops the default title bar, so only the built title shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When true, Back closes the dialog without calling either ButtonCallback method.
        setCancelable(builder.cancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Bottom padding is half the others, for example 40, 40, 40 and 20 px at density 2.0.
        root.setPadding(padding, padding, padding, padding / 2);
        root.setBackgroundColor(builder.backgroundColor);

        // An icon of 0 adds no icon view at all, so the title is then the first child.
        if (builder.icon != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(builder.icon);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            iconParams.gravity = Gravity.CENTER_HORIZONTAL;
            iconParams.bottomMargin = padding / 2;
            root.addView(iconView, iconParams);
        }

        TextView titleView = new TextView(context);
        titleView.setText(builder.title);
        titleView.setTextColor(builder.titleColor);
        titleView.setTypeface(builder.titleTypeface);
        // setTextSize with one argument is in scaled pixels, so these sizes follow the user's font
        // scale.
        titleView.setTextSize(20);
        root.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(builder.message);
        messageView.setTextColor(builder.messageColor);
        messageView.setTypeface(builder.messageTypeface);
        messageView.setTextSize(16);
        // Half padding above and below separates the message from the title and the buttons.
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(messageView);

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // END packs both buttons to the trailing side; the negative button is added first, so the
        // positive one ends up outermost.
        buttonRow.setGravity(Gravity.END);

        Button negativeButton = new Button(context);
        negativeButton.setText(builder.negativeText);
        negativeButton.setTextColor(builder.negativeColor);
        negativeButton.setTypeface(builder.titleTypeface);
        // A transparent background leaves only the coloured text, so each button shows as a text
        // button on the dialog colour.
        negativeButton.setBackgroundColor(Color.TRANSPARENT);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.callback.onNegative(StyledDialog.this);
            }
        });
        buttonRow.addView(negativeButton);

        Button positiveButton = new Button(context);
        positiveButton.setText(builder.positiveText);
        positiveButton.setTextColor(builder.positiveColor);
        positiveButton.setTypeface(builder.titleTypeface);
        positiveButton.setBackgroundColor(Color.TRANSPARENT);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.callback.onPositive(StyledDialog.this);
            }
        });
        buttonRow.addView(positiveButton);

        root.addView(buttonRow);
        setContentView(root);
        // The window gets the same colour as root, so no window frame of a different colour shows
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
    }
}
