/*
 * Contract for a host that adds fragments through four overloads. The overloads differ in
 * container id, argument Bundle and back-stack flag. The host also pops from its stack and reports
 * its stack count and container id.
 */
package app.card;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface FragmentHost {

    void addFragmentToAct(Fragment fragment);

    /**
     * The fullest overload, with an explicit container id, an argument Bundle and whether to add
     * the transaction to the back stack.
     */
    void addFragmentToAct(int containerId, Fragment fragment, Bundle arguments, boolean addToBackStack);

    void addFragmentToAct(Fragment fragment, boolean addToBackStack);

    int getStackFragmentsCount();

    void addFragmentToAct(Fragment fragment, Bundle arguments, boolean addToBackStack);

    void popStackFragmentFromAct();

    int getContainerId();

    void popStackFragmentFromActOnlyOne();
}
