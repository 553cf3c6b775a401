package mainmenu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationView;

import n5.i_2;

/**
 * The drawer's navigation view. Its menu's items go to MenuItemClickListener, for the listener q,
 * and InsetsLayoutListener updates its inset foregrounds on every layout pass.
 */
public class c_2 extends NavigationView {
    /** The view's screen position, filled on each layout pass. */
    public final int[] s = new int[2];
    public final i_2 p;
    /**
     * While null, performIdentifierAction returns false and the item is not handled.
     */
    public a_2 q;
    /** Whether the top and the bottom inset foregrounds may be drawn. */
    public boolean v = true;
    public boolean w = true;

    /** Receives the drawer's menu items, through MenuItemClickListener. */
    public interface a_2 {
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The first child is the menu's own view.
        p = new i_2(getChildAt(0));
        ((MenuBuilder) getMenu()).setCallback(new MenuItemClickListener(this));
        // A global layout listener fires on every pass, so moving the drawer updates p.E and the
        // inset flags.
        getViewTreeObserver().addOnGlobalLayoutListener(new InsetsLayoutListener(this));
    }
}
