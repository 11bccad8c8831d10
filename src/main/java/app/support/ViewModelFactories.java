/*
 * Hands out ViewModel factories and the keyword repository to screens. Each provider builds a new
 * factory bound to the given SavedStateRegistryOwner and caches nothing, so two calls yield two
 * factory objects. getViewModel then pairs a factory with a ViewModelStoreOwner through androidx's
 * ViewModelProvider. That provider returns the ViewModel the owner already holds for the class, or
 * creates one through the factory. provideUserPresenter is the one provider that needs the
 * database: it combines provideDao with the activity and a user id.
 */
package app.support;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import com.soltador.lib.coremodel.db.AppDatabase;

import factory.BaseSavedStateViewModelFactory;
import factory.AuthViewModelFactory;
import factory.CollectViewModelFactory;
import factory.CommentViewModelFactory;
import factory.CourseViewModelFactory;
import factory.ExerciseViewModelFactory;
import factory.HomeViewModelFactory;
import factory.InvoiceViewModelFactory;
import factory.LivePrizeViewModelFactory;
import factory.LiveDetailViewModelFactory;
import factory.ShopViewModelFactory;
import factory.MessageViewModelFactory;
import factory.OnlineCourseViewModelFactory;
import factory.OrderViewModelFactory;
import factory.PromoteViewModelFactory;
import factory.UserViewModelFactory;
import factory.SearchViewModelFactory;
import factory.ShoppingCartViewModelFactory;
import factory.StudentViewModelFactory;
import factory.TeacherViewModelFactory;
import factory.UploadViewModelFactory;
import factory.UserDataViewModelFactory;

import app.repository.KeywordRepository;

public final class ViewModelFactories {

    /**
     * Every member is static, so this instance holds no state and exists only for callers that go
     * through INSTANCE.
     */
    public static final ViewModelFactories INSTANCE = new ViewModelFactories();

    /**
     * Passes the application context rather than the given one, so the database is not handed an
     * activity. The repository wraps whatever AppDatabase.getOrCreate returns.
     */
    public static KeywordRepository provideDao(Context context) {
        return KeywordRepository.Companion.create(AppDatabase.Companion.getOrCreate(context.getApplicationContext()));
    }

    /**
     * Like each owner-based provider below, this constructs a new factory on every call and only
     * passes the owner through.
     */
    public static AuthViewModelFactory provideFactoryB(SavedStateRegistryOwner owner) {
        return new AuthViewModelFactory(owner);
    }

    public static CollectViewModelFactory provideFactoryC(SavedStateRegistryOwner owner) {
        return new CollectViewModelFactory(owner);
    }

    public static CommentViewModelFactory provideFactoryD(SavedStateRegistryOwner owner) {
        return new CommentViewModelFactory(owner);
    }

    public static CourseViewModelFactory provideFactoryE(SavedStateRegistryOwner owner) {
        return new CourseViewModelFactory(owner);
    }

    public static ExerciseViewModelFactory provideFactoryF(SavedStateRegistryOwner owner) {
        return new ExerciseViewModelFactory(owner);
    }

    /**
     * ViewModelProvider looks the model up by class in owner's store. Repeated calls with the same
     * owner and clazz return the same instance, and factory is only used when none is stored yet.
     */
    public static <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, BaseSavedStateViewModelFactory factory, Class<T> clazz) {
        return new ViewModelProvider(owner, factory).get(clazz);
    }

    public static HomeViewModelFactory provideFactoryH(SavedStateRegistryOwner owner) {
        return new HomeViewModelFactory(owner);
    }

    public static MessageViewModelFactory provideFactoryI(SavedStateRegistryOwner owner) {
        return new MessageViewModelFactory(owner);
    }

    public static OnlineCourseViewModelFactory provideFactoryJ(SavedStateRegistryOwner owner) {
        return new OnlineCourseViewModelFactory(owner);
    }

    public static OrderViewModelFactory provideFactoryK(SavedStateRegistryOwner owner) {
        return new OrderViewModelFactory(owner);
    }

    public static PromoteViewModelFactory provideFactoryL(SavedStateRegistryOwner owner) {
        return new PromoteViewModelFactory(owner);
    }

    /**
     * Unlike the owner-based providers, this takes an activity and a userId and first builds a
     * repository through provideDao from that activity.
     */
    public static UserViewModelFactory provideUserPresenter(AppCompatActivity activity, String userId) {
        return new UserViewModelFactory(provideDao(activity), activity, userId);
    }

    public static SearchViewModelFactory provideFactoryN(SavedStateRegistryOwner owner) {
        return new SearchViewModelFactory(owner);
    }

    public static ShoppingCartViewModelFactory provideFactoryO(SavedStateRegistryOwner owner) {
        return new ShoppingCartViewModelFactory(owner);
    }

    public static StudentViewModelFactory provideFactoryP(SavedStateRegistryOwner owner) {
        return new StudentViewModelFactory(owner);
    }

    public static TeacherViewModelFactory provideFactoryQ(SavedStateRegistryOwner owner) {
        return new TeacherViewModelFactory(owner);
    }

    public static UploadViewModelFactory provideFactoryR(SavedStateRegistryOwner owner) {
        return new UploadViewModelFactory(owner);
    }

    public static UserDataViewModelFactory provideFactoryS(SavedStateRegistryOwner owner) {
        return new UserDataViewModelFactory(owner);
    }

    /**
     * Builds the same factory type as provideFactoryO and provideShoppingCartFactory, and each of
     * the three returns an independent instance.
     */
    public static ShoppingCartViewModelFactory provideShoppingCartVMFactory(SavedStateRegistryOwner owner) {
        return new ShoppingCartViewModelFactory(owner);
    }

    public static ShoppingCartViewModelFactory provideShoppingCartFactory(SavedStateRegistryOwner owner) {
        return new ShoppingCartViewModelFactory(owner);
    }

    /**
     * Builds the same factory type as provideFactoryR.
     */
    public static UploadViewModelFactory provideUploadViewModelFactory(SavedStateRegistryOwner owner) {
        return new UploadViewModelFactory(owner);
    }

    /**
     * Returns a UserDataViewModelFactory, the type provideFactoryS builds, not the
     * UserViewModelFactory from provideUserPresenter.
     */
    public static UserDataViewModelFactory provideUserViewModelFactory(SavedStateRegistryOwner owner) {
        return new UserDataViewModelFactory(owner);
    }

    /**
     * Builds the same factory type as provideFactoryH.
     */
    public static HomeViewModelFactory provideHomeVMFactory(SavedStateRegistryOwner owner) {
        return new HomeViewModelFactory(owner);
    }

    /**
     * Builds the same factory type as provideFactoryE.
     */
    public static CourseViewModelFactory provideCourseVMFactory(SavedStateRegistryOwner owner) {
        return new CourseViewModelFactory(owner);
    }

    /**
     * Builds the same factory type as provideFactoryK.
     */
    public static OrderViewModelFactory provideOrderVMFactory(SavedStateRegistryOwner owner) {
        return new OrderViewModelFactory(owner);
    }

    /**
     * The invoice, shop and two live factories are reachable only through these named providers.
     */
    public static InvoiceViewModelFactory provideInvoiceVMFactory(SavedStateRegistryOwner owner) {
        return new InvoiceViewModelFactory(owner);
    }

    public static ShopViewModelFactory provideShopVMFactory(SavedStateRegistryOwner owner) {
        return new ShopViewModelFactory(owner);
    }

    public static LivePrizeViewModelFactory provideLivePrizeVMFactory(SavedStateRegistryOwner owner) {
        return new LivePrizeViewModelFactory(owner);
    }

    public static LiveDetailViewModelFactory provideLiveDetailVMFactory(SavedStateRegistryOwner owner) {
        return new LiveDetailViewModelFactory(owner);
    }

}
