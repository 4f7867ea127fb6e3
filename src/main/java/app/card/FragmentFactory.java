/*
 * Factory interface whose single method returns a Fragment.
 */
package app.card;

import androidx.fragment.app.Fragment;

public interface FragmentFactory {
    Fragment newInstance();
}
