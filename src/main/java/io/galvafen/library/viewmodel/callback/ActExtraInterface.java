package io.galvafen.library.viewmodel.callback;

/**
 * An activity that tells which page it shows, for the referrer of orders made from it.
 */
public interface ActExtraInterface {

    String getLinkUrl();
}
