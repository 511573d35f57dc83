/*
 * Holds a float rating value with a string form showing url, userId and value.
 */
package org.telvalor.socialite

class Rating extends Correlation {

    static constraints = {
        value(blank:true)
    }

    float value
    
    String toString() {
    	return "Rating[${url}]:  ${userId} ->  ${value}"
    }

}
