// Robolectric shadow for tests and examples, not shipped code. Robolectric's own spinner shadow
// fires onItemSelected inside every setSelection(int); the spinners' listener calls setSelection
// itself, so under it every choice recurses. This shadow serves no method, which leaves
// setSelection to the real code: the listener fires after layout, once, as on a device.
package stubs.robolectric;

import android.widget.AbsSpinner;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;

@Implements(AbsSpinner.class)
public class RealSetSelectionShadow extends ShadowAdapterView {
}
