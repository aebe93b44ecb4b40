/*
 * Describes an entity rule as a name plus one mixed, ordered list whose items may belong to
 * several of the nested kinds declared below.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface EntityRuleType {

    String getName();

    void setName( String value );

    /**
     * Raw List with no setter, so callers edit the returned list; items are untyped and must be
     * type-checked before casting.
     */
    List getEntityQueryOrConditionalOrConjunctiveQuery();

    public interface ApplyEntityRule extends ApplyEntityRuleType {}

    public interface Conditional extends ConditionalType {}

    public interface ConjunctiveQuery extends ConjunctiveQueryType {}

    /**
     * This kind and Return hold only a string value instead of extending a separate type.
     */
    public interface CreateExternalEntity { 
        String getValue();

        void setValue( String value );
    }

    public interface EntityQuery extends EntityQueryType {}

    public interface Return {

        String getValue();

        void setValue( String value );
    }

    public interface UrlQuery extends UrlQueryType {}
}
