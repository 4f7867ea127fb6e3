/*
 * Joins the header and footer start callbacks into one listener type.
 */
package refresh.listener;

public interface OnRefreshListener extends OnFooterListener, OnHeaderListener {}
