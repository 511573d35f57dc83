/*
 * The ratings service that the ratings page links to.
 */
package org.telvalor.socialite

class RatingsController {

    static String average() {
        List values = Rating.getAll()*.value
        return values ? values.sum() / values.size() : 0
    }

    /** Answers the HTTP status and text; empty fields bind as null. */
    static List save(Map params) {
        def rating = new Rating(url: params.url ?: null, userId: params.userId ?: null)
        if (params.value) {
            rating.value = params.value as float
        }
        return rating.save() ? [200, rating.toString()] : [400, rating.errors.join('\n')]
    }
}
