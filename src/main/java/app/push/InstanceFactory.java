/*
 * Lazy initializer that hands AliasOperatorHelper's companion accessor the single instance already
 * created in AliasOperatorHelper.Holder.
 */
package app.push;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda<AliasOperatorHelper> implements Function0<AliasOperatorHelper> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        super(0);
    }

    @Override
    public final AliasOperatorHelper invoke() {
        return AliasOperatorHelper.Holder.INSTANCE.getInstance();
    }
}
