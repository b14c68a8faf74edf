// Cases 10, 15, 23, 25 of SwitchTask (unnamed/SwitchTask.java, invoke()), out of the build:
// no file constructs SwitchTask with these kinds, and they cannot compile:
//  10: LanguageAdapter has no constructor taking a language tag (it takes the selection callback;
//      LanguageSelectDialog builds its adapter itself): an earlier version of that lazy;
//  15: DeferredCall is in no file of the tree and no library;
//  23: CachedValue and CommonHelpers are in no file of the tree and no library;
//  25: PendingOperation and PendingOperations are in no file of the tree and no library.
            case 10:
                String initialLanguageTag = ((LanguageSelectDialog) this.target).initialLanguageTag;
                return new LanguageAdapter(initialLanguageTag);
            case 15:
                DeferredCall deferredCall = (DeferredCall) this.target;
                return deferredCall.function.apply(deferredCall.argument);
            case 23:
                CachedValue cachedValue = (CachedValue) this.target;
                return CommonHelpers.load(cachedValue, cachedValue.loader);
            case 25:
                PendingOperations.execute((PendingOperation) this.target);
                return Unit.INSTANCE;
