package app.support;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import com.soltador.lib.coremodel.db.AppDatabase;

import factory.BaseSavedStateViewModelFactory;
import factory.FeatureViewModelFactory2;
import factory.FeatureViewModelFactory3;
import factory.FeatureViewModelFactory4;
import factory.FeatureViewModelFactory5;
import factory.FeatureViewModelFactory6;
import factory.FeatureViewModelFactory7;
import factory.FeatureViewModelFactory9;
import factory.FeatureViewModelFactory11;
import factory.FeatureViewModelFactory12;
import factory.FeatureViewModelFactory14;
import factory.UserViewModelFactory;
import factory.FeatureViewModelFactory15;
import factory.FeatureViewModelFactory16;
import factory.FeatureViewModelFactory17;
import factory.FeatureViewModelFactory19;
import factory.FeatureViewModelFactory20;
import factory.FeatureViewModelFactory21;

import repository.KeywordRepository;

/**
 * Every provide method builds a new factory on each call and nothing is cached here, so two calls
 * never share a factory instance.
 */
public final class ViewModelFactories {

    public static final ViewModelFactories INSTANCE = new ViewModelFactories();

    /**
     * Goes through the application context, so the database handle does not hold the passed
     * activity or view context.
     */
    public final KeywordRepository provideDao(Context context) {
        return KeywordRepository.Companion.create(AppDatabase.Companion.getOrCreate(context.getApplicationContext()));
    }

    public final FeatureViewModelFactory2 provideFactoryB(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory2(owner);
    }

    public final FeatureViewModelFactory3 provideFactoryC(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory3(owner);
    }

    public final FeatureViewModelFactory4 provideFactoryD(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory4(owner);
    }

    public final FeatureViewModelFactory5 provideFactoryE(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory5(owner);
    }

    public final FeatureViewModelFactory6 provideFactoryF(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory6(owner);
    }

    /**
     * ViewModelProvider hands back the ViewModel of this class already stored for the owner, so
     * factory is used only when none exists yet. A different factory passed later has no effect on
     * an existing instance.
     */
    public final <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, BaseSavedStateViewModelFactory factory, Class<T> clazz) {
        return new ViewModelProvider(owner, factory).get(clazz);
    }

    public final FeatureViewModelFactory7 provideFactoryH(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory7(owner);
    }

    public final FeatureViewModelFactory9 provideFactoryI(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory9(owner);
    }

    public final FeatureViewModelFactory11 provideFactoryJ(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory11(owner);
    }

    public final FeatureViewModelFactory12 provideFactoryK(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory12(owner);
    }

    public final FeatureViewModelFactory14 provideFactoryL(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory14(owner);
    }

    /**
     * Unlike the owner-only factories, this one also needs a repository built from the activity's
     * application context, plus the activity itself and the user id.
     */
    public final UserViewModelFactory provideUserPresenter(AppCompatActivity activity, String userId) {
        return new UserViewModelFactory(provideDao(activity), activity, userId);
    }

    public final FeatureViewModelFactory15 provideFactoryN(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory15(owner);
    }

    public final FeatureViewModelFactory16 provideFactoryO(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory16(owner);
    }

    public final FeatureViewModelFactory17 provideFactoryP(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory17(owner);
    }

    public final FeatureViewModelFactory19 provideFactoryQ(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory19(owner);
    }

    public final FeatureViewModelFactory20 provideFactoryR(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory20(owner);
    }

    public final FeatureViewModelFactory21 provideFactoryS(SavedStateRegistryOwner owner) {
        return new FeatureViewModelFactory21(owner);
    }

}
