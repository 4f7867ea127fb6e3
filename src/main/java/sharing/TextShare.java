/*
 * Share builder that carries only text and is sent by send().
 */
package sharing;

import request.Chainable;

public interface TextShare extends Chainable {
    TextShare setText(String text);
}
