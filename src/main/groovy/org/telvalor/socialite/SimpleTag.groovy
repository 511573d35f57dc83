/*
 * Extends Correlation with a tag string that may be blank, printed after url and userId.
 */
package org.telvalor.socialite

class SimpleTag extends Correlation {
    
    String tag

	static constraints = {
        tag(blank:true)
        
    }
    
    String toString() { return "SimpleTag[$url]:  $userId ->  $tag"}
}
