/*
 * Inflates image_activity without a parent and looks up the image screen's views once, by id, into
 * final fields. The status layout and its text are what the apply and save clicks show while work
 * runs, and what DelayedStatusTask later hides.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fog.autmunwallpapers.R;

/**
 * The views of the image screen's layout, image_activity.
 */
public final class ImageActivityBinding {
    public final View root;
    public final ImageView imageView;
    public final Button applyButton;
    public final Button saveButton;
    public final Button shareButton;
    public final LinearLayout statusLayout;
    public final TextView statusText;

    private ImageActivityBinding(View root) {
        this.root = root;
        imageView = root.findViewById(R.id.image_view);
        applyButton = root.findViewById(R.id.apply_button);
        saveButton = root.findViewById(R.id.save_button);
        shareButton = root.findViewById(R.id.share_button);
        statusLayout = root.findViewById(R.id.status_layout);
        statusText = root.findViewById(R.id.status_text);
    }

    public static ImageActivityBinding inflate(LayoutInflater inflater) {
        // The root stays a plain View, so the layout's top element can be of any type.
        return new ImageActivityBinding(inflater.inflate(R.layout.image_activity, null, false));
    }
}
