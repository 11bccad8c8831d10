package home;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Records each route the app asks ARouter for, through ARouter's own pretreatment hook, and lets the
 * navigation go on. A test sees the path and extras a screen asked for whether or not the target
 * screen's module is in the build.
 */
public final class RouteLog implements PretreatmentService {
    private static final String PATH = "/test/RouteLog";
    private static final List<Postcard> ASKED = new ArrayList<>();

    /** Registers the hook with ARouter (again, as the app's start may have reset its tables) and forgets earlier routes. */
    @SuppressWarnings("unchecked")
    static void install() {
        ASKED.clear();
        try {
            Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, RouteLog.class, PATH, "test", null, -1, Integer.MIN_VALUE);
            ((Map<String, RouteMeta>) field(warehouse, "providersIndex")).put(PretreatmentService.class.getName(), meta);
            ((Map<String, RouteMeta>) field(warehouse, "routes")).put(PATH, meta);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Class<?> owner, String name) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /** The last route asked for since install, or null. */
    static Postcard last() {
        return ASKED.isEmpty() ? null : ASKED.get(ASKED.size() - 1);
    }

    @Override
    public boolean onPretreatment(Context context, Postcard postcard) {
        ASKED.add(postcard);
        return true;
    }

    @Override
    public void init(Context context) {
    }
}
