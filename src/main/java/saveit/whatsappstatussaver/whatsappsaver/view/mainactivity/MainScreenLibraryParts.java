package saveit.whatsappstatussaver.whatsappsaver.view.mainactivity;

/*
 * Library code that was inlined in MainScreen.onCreate (ActionBar hiding and Navigation.findNavController internals), now the libraries' own calls there.
 * Out of the build (see README.md); these are the parts of MainScreen.java that the app does not use.
 */

// first commit, MainScreen.java line 30
import checks.Intrinsics;

import ads.AdController;

import sequences.FilteringSequence;
import sequences.FilteringSequenceIterator;
import sequences.Sequence;
import sequences.Sequences;
import sequences.TransformingSequence;

import navigation.NavController;
import navigation.ViewNavControllerFunction;
import navigation.ViewParentFunction;

// first commit, MainScreen.java line 139
            DecorActionBar decorActionBar = (DecorActionBar) actionBar;
            if (!decorActionBar.hiddenByApp) {
                decorActionBar.hiddenByApp = true;
                decorActionBar.updateVisibility(false);
            }

// first commit, MainScreen.java line 146
        int flags = ActivityViews.flags;
        View view;
        if (Build.VERSION.SDK_INT >= 28) {
            view = (View) ActivityViews.Api28.requireViewById(this, R.id.my_nav_host_fragment);
        } else {
            view = findViewById(R.id.my_nav_host_fragment);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }

        // Walk up the view parents and take the first attached NavController.
        Sequence parents = Sequences.generateSequence(view, ViewParentFunction.INSTANCE);
        ViewNavControllerFunction toController = ViewNavControllerFunction.INSTANCE;
        TransformingSequence controllers = new TransformingSequence<>(parents, toController);
        FilteringSequence nonNullControllers = new FilteringSequence<>(controllers);
        FilteringSequenceIterator iterator = new FilteringSequenceIterator(nonNullControllers);
        NavController controller = (NavController) (!iterator.hasNext() ? null : iterator.next());

        if (controller == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362405");
        }
