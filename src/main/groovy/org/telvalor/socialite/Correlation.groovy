/*
 * Records which user account a url is linked to, with creation and update times; only the url must
 * be present.
 */
package org.telvalor.socialite

/**
 * A correlation is a mapping between a url and a userId.
 */
class Correlation {
	
	/**
	 * The correlated url
	 */
	String url
	
	/**
	 * The account that the url is correlated with.
	 */
	String userId
	
	/**
	 * Date that the correlation was created.
	 */
	Date dateCreated
	
	/**
	 * Date that the correlation was last updated.
	 */
	Date lastUpdated
	
    /**
     * Only url is required, so a correlation can be saved without an account or timestamps.
     */
    static constraints = {
    	url(nullable:false)
    	userId(nullable:true)
    	dateCreated(nullable:true)
    	lastUpdated(nullable:true)
    }
	
	public String toString() {
		// A url "x" with no user renders as "Correlation[x]:  null".
		return "Correlation[${url}]:  ${userId}"
	}

}
