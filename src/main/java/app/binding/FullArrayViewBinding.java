/*
 * Gives typed access to a LinearLayout-rooted layout that holds a ViewPager and three floating
 * buttons named close, next and previous. inflate creates the layout and bind looks up the four
 * ids in order. bind either builds the holder or throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rose.photo.frame.flower.editor.R;

import views.ViewFinder;

public final class FullArrayViewBinding {
  private final LinearLayout rootView;

  public final FloatingActionButton close;

  public final FloatingActionButton next;

  public final FloatingActionButton previous;

  public final ViewPager viepager;

  /**
   * Only bind calls this constructor, and it does so only after all four views were found
   * non-null.
   */
  private FullArrayViewBinding(LinearLayout rootView, FloatingActionButton close,
      FloatingActionButton next, FloatingActionButton previous,
      ViewPager viepager) {
    this.rootView = rootView;
    this.close = close;
    this.next = next;
    this.previous = previous;
    this.viepager = viepager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FullArrayViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, or addView throws. The parent may still be
   * passed with false so that the root gets layout params from it.
   */
  public static FullArrayViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_activity_full_array_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order close, next, previous, viepager. If both previous and viepager are
   * absent, previous is the one reported.
   */
  public static FullArrayViewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      FloatingActionButton close = (FloatingActionButton) ViewFinder.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.next;
      FloatingActionButton next = (FloatingActionButton) ViewFinder.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      FloatingActionButton previous = (FloatingActionButton) ViewFinder.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.viepager;
      ViewPager viepager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
      if (viepager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another type passes all
      // lookups and then throws a ClassCastException.
      return new FullArrayViewBinding((LinearLayout) rootView, close, next, previous, viepager);
    }
    // Turns the numeric id left by the failed check into its resource name for the message, for
    // example one ending in id/next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
