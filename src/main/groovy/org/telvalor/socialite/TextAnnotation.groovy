/*
 * Extends Correlation with a text string that may be blank, printed after url and userId.
 */
package org.telvalor.socialite

class TextAnnotation extends Correlation {
    
    String text

	static constraints = {
        text(blank:true)
        
    }
    
    String toString() { return "TextAnnotation[$url]:  $userId ->  $text"}
}
