/*
 * Stand-in for the GORM parts that this application calls, not GORM itself, over the table
 * correlation, which holds every domain class with its name in the column class.
 */
package org.codehaus.groovy.grails.orm

import groovy.sql.Sql
import java.lang.reflect.Modifier
import java.sql.Timestamp

class GormEnhancer {

    static void enhance(Class domainClass, Sql sql) {
        List<String> fields = []
        def constraints = new Constraints()
        for (Class type = domainClass; type != Object; type = type.superclass) {
            fields += type.declaredFields.findAll { !it.synthetic && !Modifier.isStatic(it.modifiers) }*.name
            type.constraints.rehydrate(constraints, constraints, constraints).call()
        }
        domainClass.metaClass.id = 0L
        domainClass.metaClass.version = 0L
        // errors here is a list of messages such as 'url cannot be null', unlike GORM, where it is
        // a Spring Errors object.
        domainClass.metaClass.errors = []
        domainClass.metaClass.static.getAll = { ->
            sql.rows('select * from correlation where class = ?', [domainClass.name]).collect { row ->
                def record = domainClass.newInstance()
                row.findAll { it.value != null && it.key != 'CLASS' }.each { String column, value ->
                    record[column.toLowerCase().replaceAll(/_(\w)/) { it[1].toUpperCase() }] = value
                }
                record
            }
        }
        domainClass.metaClass.save = { ->
            def record = delegate
            record.errors = constraints.required.findAll { record[it] == null }.collect { "$it cannot be null" }
            if (record.errors) {
                return null
            }
            record.dateCreated = record.lastUpdated = new Timestamp(System.currentTimeMillis())
            String columns = fields.collect { '"' + it.replaceAll(/[A-Z]/) { '_' + it }.toUpperCase() + '"' }.join(', ')
            String insert = "insert into correlation (version, class, $columns) values (0, ?${', ?' * fields.size()})"
            record.id = sql.executeInsert(insert, [domainClass.name] + fields.collect { record[it] })[0][0]
            record
        }
    }
}

class Constraints {
    List<String> required = []

    def methodMissing(String name, args) { if (args[0].nullable == false) required << name }
}
