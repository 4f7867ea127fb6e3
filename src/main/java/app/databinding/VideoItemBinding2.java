/*
 * Binds one list row's views to a PartItemViewModel2. Each observable the row reads is registered
 * under a local field id from 0 to 15, and onFieldChange routes a change to a handler that ORs bit
 * 1 << id into dirtyFlags and asks for a rebind. executeBindings runs in two phases. The first
 * phase reads only the dirty observables and records which side of each conditional was taken as
 * extra high flag bits. The second phase uses those bits to finish derived values, such as the
 * label and lock visibility, and then writes only the views whose masks are set. The constructor
 * calls invalidateAll, so the first pass writes every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.book.viewmodel.PartItemViewModel2;
import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;
import ui.binding.ViewBindingAdapters;

public class VideoItemBinding2 extends ItemClassBookDirectoryTitle2Binding {
	/**
	 * No included layouts, so mapBindings is given null for them.
	 */
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view ids to binding-array slots for views that have an id but no binding expression;
	 * mapBindings uses it to fill those slots.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * Pending-change mask, read and written only under synchronized(this). Bits 0x1 to 0x8000 are
	 * the observables (bit 1 << local field id), and 0x10000 is the invalidate-all bit. Higher
	 * bits are branch markers added inside executeBindings. The -1 start value is replaced by
	 * invalidateAll in the constructor.
	 */
	public long dirtyFlags = -1L;
	@NonNull
	public final ImageView ivDuration;
	@NonNull
	public final TextView tvDuration;
	@NonNull
	public final TextView tvTitle;
	@NonNull
	public final LinearLayout llPlaying;
	@NonNull
	public final TextView tvName;
	@NonNull
	public final ImageView ivLock;
	@NonNull
	public final ImageView ivUnlock;
	@NonNull
	public final TextView tvDesc;

	static {
		// Slots 14 and 15 match the bindings[14] LinearLayout and bindings[15] ImageView casts
		// passed to the superclass constructor.
		sViewsWithIds.put(R.id.ll_mian, 14);
		sViewsWithIds.put(R.id.iv_video_lock, 15);
	}

	/**
	 * mapBindings walks the view tree into a 16-slot array that the three-argument constructor
	 * reads.
	 */
	public VideoItemBinding2(@Nullable DataBindingComponent component, @NonNull View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 16, sIncludes, sViewsWithIds));
	}

	/**
	 * Field id 0 means the whole observable changed; bit 0x200 (local id 9) makes the next pass
	 * reread progressText into tvDesc, and returning true tells the framework a rebind is needed.
	 * Other field ids are ignored.
	 */
	public final boolean onChangeViewModelDesc(ObservableField<String> field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x200L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x20 (local id 5) is in mask 0x10032, so a new poster URL reloads the image together
	 * with the current placeholder.
	 */
	public final boolean onChangeViewModelCoverUrl(ObservableField<String> field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Called when all the variables for this layout are bound. Each bit of the dirty flags marks
	 * an observable (or a derived expression) whose dependent views must be refreshed.
	 */
	@Override
	public void executeBindings() {
		// Local copy of the flags; from here on only this copy gains branch bits, never the field.
		long dirtyFlags;
		// Taking and clearing the flags under the lock means a change arriving during this pass
		// sets fresh bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// May be null; every read below then falls back to null, false or 0.
		PartItemViewModel2 viewModel = this.data;
		ObservableBoolean showTagObservable = null;
		boolean durationNotEmpty;
		boolean notFree;
		boolean isFree;
		String tagText;
		String desc;
		String name;
		boolean compact;
		int tvDurationTextColor;
		String coverUrl;
		boolean selected;
		int tvTitleTextColor;
		String duration;
		Drawable placeHolderDrawable;
		View.OnClickListener onClickListener;
		int tvDescTextColor;
		boolean showTitle;
		String title;
		boolean showTag;
		ObservableBoolean compactObservable;
		boolean notCompact;
		int tvLabelTextColor;
		int tvLabelBackgroundColor;
		int tvTagTextColor;
		ObservableBoolean currentObservable;
		boolean current;
		ObservableBoolean showPlayingObservable;
		boolean showPlaying;
		// 0x1ffff covers the 16 observable bits plus invalidate-all; if none is set, every value
		// takes its default and no view setter below runs.
		if ((0x1ffffL & dirtyFlags) != 0L) {
			// showTag is needed whenever trialFlag, playingFlag, isLastListened, the view model or
			// invalidate-all changed (0x19011), because the label visibility combines those three
			// booleans.
			if ((dirtyFlags & 0x19011L) != 0L) {
				if (viewModel != null) {
					showTagObservable = viewModel.trialFlag;
				} else {
					showTagObservable = null;
				}
				// Registers the listener under local id 0 so later changes reach onFieldChange
				// case 0; a null observable drops the registration.
				updateRegistration(0, showTagObservable);
				if (showTagObservable != null) {
					showTag = showTagObservable.get();
				} else {
					showTag = false;
				}
				// Records the showTag branch: 0x40000 when true, 0x20000 when false. Later,
				// 0x40000 decides whether playingFlag must be read for the label.
				if ((dirtyFlags & 0x1800000019011L) != 0L) {
					if (showTag) {
						dirtyFlags |= 0x40000L;
					} else {
						dirtyFlags |= 0x20000L;
					}
				}
				if ((dirtyFlags & 0x18011L) != 0L) {
					// A second pair of showTag branch bits; the true one (0x10000000000) is part
					// of the mask at 507.
					dirtyFlags |= showTag ? 1099511627776L : 549755813888L;
				}
			} else {
				showTag = false;
				showTagObservable = null;
			}
			// Mask 0x10032 holds both the placeholder bit 0x2 and the cover bit 0x20, so a change
			// to either reloads the image with both current values.
			if ((dirtyFlags & 0x10032L) != 0L) {
				ObservableField<String> coverUrlObservable;
				ObservableField<Drawable> placeHolderDrawableObservable;
				if (viewModel != null) {
					placeHolderDrawableObservable = viewModel.getPlaceHolderDrawable();
					coverUrlObservable = viewModel.posterUrl;
				} else {
					coverUrlObservable = null;
					placeHolderDrawableObservable = null;
				}
				updateRegistration(1, placeHolderDrawableObservable);
				updateRegistration(5, coverUrlObservable);
				placeHolderDrawable = placeHolderDrawableObservable != null ? placeHolderDrawableObservable.get() : null;
				if (coverUrlObservable != null) {
					coverUrl = coverUrlObservable.get();
				} else {
					coverUrl = null;
				}
			} else {
				coverUrl = null;
				placeHolderDrawable = null;
			}
			// The tag text comes from viewModel.type and is written into secondText.
			if ((dirtyFlags & 0x10014L) != 0L) {
				ObservableField<String> tagTextObservable;
				if (viewModel != null) {
					tagTextObservable = viewModel.type;
				} else {
					tagTextObservable = null;
				}
				updateRegistration(2, tagTextObservable);
				if (tagTextObservable != null) {
					tagText = tagTextObservable.get();
				} else {
					tagText = null;
				}
			} else {
				tagText = null;
			}
			// The listener is fetched only on a new view model or full invalidate; otherwise it
			// stays null, but the setter block at 599 uses the same mask, so null is never applied
			// by mistake.
			onClickListener = (dirtyFlags & 0x10010L) != 0L && viewModel != null ? viewModel.createRootClickListener() : null;
			// Labeled block: break colors skips the zero fallback once the colors have been
			// resolved.
			colors: {
				if ((dirtyFlags & 0x19019L) != 0L) {
					ObservableBoolean highlightedObservable;
					if (viewModel != null) {
						highlightedObservable = viewModel.watchedFlag;
					} else {
						highlightedObservable = null;
					}
					updateRegistration(3, highlightedObservable);
					boolean highlighted;
					if (highlightedObservable != null) {
						highlighted = highlightedObservable.get();
					} else {
						highlighted = false;
					}
					// Marks which side of watchedFlag was taken with one bit per color expression.
					// Either side sets 0x200000000 or 0x400000000, which later makes the name
					// color resolve.
					if ((dirtyFlags & 0x10018L) != 0L) {
						long colorFlags;
						long extraFlag;
						if (highlighted) {
							colorFlags = dirtyFlags | 0x400000L | 0x1000000L | 0x10000000L | 0x100000000L | 0x400000000L | 0x4000000000L;
							extraFlag = 70368744177664L;
						} else {
							colorFlags = dirtyFlags | 0x200000L | 0x800000L | 0x8000000L | 0x80000000L | 0x200000000L | 0x2000000000L;
							extraFlag = 35184372088832L;
						}
						dirtyFlags = colorFlags | extraFlag;
					}
					// Bits 0x800000000000 and 0x1000000000000 mark the watchedFlag branch, which
					// later forces the label and row background to be recomputed.
					if ((dirtyFlags & 0x19019L) != 0L) {
						dirtyFlags |= highlighted ? 281474976710656L : 140737488355328L;
					}
					// Colors are resolved from resources only when watchedFlag, the view model or
					// invalidate-all changed.
					if ((dirtyFlags & 0x10018L) != 0L) {
						tvLabelBackgroundColor = ViewDataBinding.getColorFromResource(firstText, R.color.color_bg_CFBD8C);
						tvTitleTextColor = ViewDataBinding.getColorFromResource(this.tvTitle, R.color.color_txt_A1A8AD);
						tvDurationTextColor = ViewDataBinding.getColorFromResource(tvDuration, R.color.color_txt_A1A8AD);
						tvLabelTextColor = ViewDataBinding.getColorFromResource(firstText, R.color.color_txt_FFFFFF);
						if (highlighted) {
							tvTagTextColor = ViewDataBinding.getColorFromResource(secondText, R.color.color_txt_CFBD8C);
						} else {
							tvTagTextColor = ViewDataBinding.getColorFromResource(secondText, R.color.color_txt_CFBD8C);
						}
						tvDescTextColor = ViewDataBinding.getColorFromResource(highlighted ? tvDesc : tvDesc,
								R.color.color_txt_A1A8AD);
						break colors;
					}
				}
				// Fallback only; every color setter is guarded by 0x10018, so these zeros are
				// never written.
				tvTagTextColor = 0;
				tvDescTextColor = 0;
				tvDurationTextColor = 0;
				tvLabelTextColor = 0;
				tvTitleTextColor = 0;
				tvLabelBackgroundColor = 0;
			}
			// Duration depends on its own bit 0x40, the view model and invalidate-all.
			long durationDirty = dirtyFlags & 0x10050L;
			if (durationDirty != 0L) {
				ObservableField<String> durationObservable;
				if (viewModel != null) {
					durationObservable = viewModel.durationText;
				} else {
					durationObservable = null;
				}
				updateRegistration(6, durationObservable);
				if (durationObservable != null) {
					duration = durationObservable.get();
				} else {
					duration = null;
				}
				// The result picks one of two branch bits; 0x40000000 makes 487 also check
				// Strings.isEqualsZero.
				durationNotEmpty = Strings.isNotEmpty(new String[]{duration});
				if (durationDirty != 0L) {
					if (durationNotEmpty) {
						dirtyFlags |= 0x40000000L;
					} else {
						dirtyFlags |= 0x20000000L;
					}
				}
			} else {
				duration = null;
				durationNotEmpty = false;
			}
			if ((dirtyFlags & 0x10090L) != 0L) {
				ObservableField<String> titleObservable;
				if (viewModel != null) {
					titleObservable = viewModel.title;
				} else {
					titleObservable = null;
				}
				updateRegistration(7, titleObservable);
				if (titleObservable != null) {
					title = titleObservable.get();
				} else {
					title = null;
				}
			} else {
				title = null;
			}
			// Mask 0x14110 includes the audioOnlyFlag bit 0x4000 because the lock icons depend on
			// both unlocked and audioOnlyFlag.
			long isFreeDirty = dirtyFlags & 0x14110L;
			if (isFreeDirty != 0L) {
				ObservableBoolean isFreeObservable;
				if (viewModel != null) {
					isFreeObservable = viewModel.unlocked;
				} else {
					isFreeObservable = null;
				}
				updateRegistration(8, isFreeObservable);
				if (isFreeObservable != null) {
					isFree = isFreeObservable.get();
				} else {
					isFree = false;
				}
				if (isFreeDirty != 0L) {
					dirtyFlags |= isFree ? 68719476736L : 34359738368L;
				}
				// Branch bits 0x100000 (not free) and 0x1000000000 (free) later force notCompact
				// to be recomputed at 477.
				notFree = !isFree;
				if ((dirtyFlags & 0x14110L) != 0L) {
					dirtyFlags |= notFree ? 1048576L : 524288L;
				}
			} else {
				notFree = false;
				isFree = false;
			}
			// tvDesc text comes from progressText.
			if ((dirtyFlags & 0x10210L) != 0L) {
				ObservableField<String> descObservable;
				if (viewModel != null) {
					descObservable = viewModel.progressText;
				} else {
					descObservable = null;
				}
				updateRegistration(9, descObservable);
				if (descObservable != null) {
					desc = descObservable.get();
				} else {
					desc = null;
				}
			} else {
				desc = null;
			}
			// tvName text comes from sortNumber.
			if ((dirtyFlags & 0x10410L) != 0L) {
				ObservableField<String> nameObservable;
				if (viewModel != null) {
					nameObservable = viewModel.sortNumber;
				} else {
					nameObservable = null;
				}
				updateRegistration(10, nameObservable);
				if (nameObservable != null) {
					name = nameObservable.get();
				} else {
					name = null;
				}
			} else {
				name = null;
			}
			// selected drives rightContainer visibility and the selected state of three text
			// views.
			if ((dirtyFlags & 0x10810L) != 0L) {
				ObservableBoolean selectedObservable;
				if (viewModel != null) {
					selectedObservable = viewModel.selected;
				} else {
					selectedObservable = null;
				}
				updateRegistration(11, selectedObservable);
				if (selectedObservable != null) {
					selected = selectedObservable.get();
				} else {
					selected = false;
				}
			} else {
				selected = false;
			}
			// isLastListened sets bold text and takes part in the label rule.
			if ((dirtyFlags & 0x11010L) != 0L) {
				if (viewModel != null) {
					currentObservable = viewModel.isLastListened;
				} else {
					currentObservable = null;
				}
				updateRegistration(12, currentObservable);
				if (currentObservable != null) {
					current = currentObservable.get();
				} else {
					current = false;
				}
				if ((dirtyFlags & 0x20000000000L) != 0L) {
					if (current) {
						dirtyFlags |= 0x100000000000L;
					} else {
						dirtyFlags |= 0x80000000000L;
					}
				}
			} else {
				currentObservable = null;
				current = false;
			}
			// isVideo controls only tvTitle visibility.
			if ((dirtyFlags & 0x12010L) != 0L) {
				ObservableBoolean showTitleObservable;
				if (viewModel != null) {
					showTitleObservable = viewModel.isVideo;
				} else {
					showTitleObservable = null;
				}
				updateRegistration(13, showTitleObservable);
				if (showTitleObservable != null) {
					showTitle = showTitleObservable.get();
				} else {
					showTitle = false;
				}
			} else {
				showTitle = false;
			}
			// notCompact hides tvDesc and both lock icons when audioOnlyFlag is true.
			if ((dirtyFlags & 0x14010L) != 0L) {
				if (viewModel != null) {
					compactObservable = viewModel.audioOnlyFlag;
				} else {
					compactObservable = null;
				}
				updateRegistration(14, compactObservable);
				if (compactObservable != null) {
					compact = compactObservable.get();
				} else {
					compact = false;
				}
				notCompact = !compact;
			} else {
				compactObservable = null;
				compact = false;
				notCompact = false;
			}
			// playingFlag shows leftContainer and llPlaying and splits the tag between secondText
			// and the label.
			if ((dirtyFlags & 0x18010L) != 0L) {
				if (viewModel != null) {
					showPlayingObservable = viewModel.playingFlag;
				} else {
					showPlayingObservable = null;
				}
				updateRegistration(15, showPlayingObservable);
				if (showPlayingObservable != null) {
					showPlaying = showPlayingObservable.get();
				} else {
					showPlaying = false;
				}
			} else {
				showPlaying = false;
				showPlayingObservable = null;
			}
		} else {
			coverUrl = null;
			placeHolderDrawable = null;
			onClickListener = null;
			title = null;
			showPlayingObservable = null;
			duration = null;
			currentObservable = null;
			compactObservable = null;
			name = null;
			desc = null;
			tagText = null;
			tvTagTextColor = 0;
			selected = false;
			tvDescTextColor = 0;
			showTitle = false;
			tvDurationTextColor = 0;
			tvLabelTextColor = 0;
			tvTitleTextColor = 0;
			tvLabelBackgroundColor = 0;
			compact = false;
			showPlaying = false;
			durationNotEmpty = false;
			notFree = false;
			showTag = false;
			current = false;
			isFree = false;
			notCompact = false;
		}
		// Second phase: values whose inputs were not read in phase one because only another
		// input's bit was dirty.
		int nameTextColor;
		// The mask joins the watchedFlag branch bits, the two name-color bits and the
		// free/not-free bits, so this block runs when any of them was set.
		if ((dirtyFlags & 0x1801600100000L) != 0L) {
			// When only watchedFlag changed (bit 0x8), trialFlag was not read in phase one (mask
			// 0x19011 lacks 0x8), so it is read here.
			if ((dirtyFlags & 0x1800000000000L) != 0L) {
				if (viewModel != null) {
					showTagObservable = viewModel.trialFlag;
				}
				updateRegistration(0, showTagObservable);
				if (showTagObservable != null) {
					showTag = showTagObservable.get();
				}
				if ((dirtyFlags & 0x1800000019011L) != 0L) {
					if (showTag) {
						dirtyFlags |= 0x40000L;
					} else {
						dirtyFlags |= 0x20000L;
					}
				}
				if ((dirtyFlags & 0x18011L) != 0L) {
					dirtyFlags |= showTag ? 1099511627776L : 549755813888L;
				}
			}
			// Both watchedFlag sides set one of these two bits, so whenever colors are dirty
			// tvName takes getTextColor() regardless of watchedFlag.
			nameTextColor = (dirtyFlags & 0x600000000L) != 0L && viewModel != null ? viewModel.getTextColor() : 0;
			// When only unlocked changed (0x100), audioOnlyFlag was skipped in phase one (mask
			// 0x14010), so notCompact is rebuilt here for the lock icons.
			if ((dirtyFlags & 0x1000100000L) != 0L) {
				if (viewModel != null) {
					compactObservable = viewModel.audioOnlyFlag;
				}
				updateRegistration(14, compactObservable);
				notCompact = !(compactObservable != null ? compactObservable.get() : compact);
			}
		} else {
			nameTextColor = 0;
		}
		// False unless the not-empty branch bit is set, so a null or empty duration never reaches
		// isEqualsZero.
		boolean durationNotZero = (dirtyFlags & 0x40000000L) != 0L ? !Strings.isEqualsZero(duration) : false;
		boolean showUnlockIcon;
		boolean showLockIcon;
		// Lock shown = !unlocked && !audioOnlyFlag; unlock shown = unlocked && !audioOnlyFlag. For
		// example, unlocked=true and audioOnlyFlag=false shows only ivUnlock, while
		// audioOnlyFlag=true hides both.
		if ((dirtyFlags & 0x14110L) != 0L) {
			showLockIcon = notFree ? notCompact : false;
			showUnlockIcon = isFree ? notCompact : false;
		} else {
			showLockIcon = false;
			showUnlockIcon = false;
		}
		boolean showDuration;
		// showDuration = not empty && not zero; the icon and text share it.
		if ((dirtyFlags & 0x10050L) != 0L) {
			showDuration = !durationNotEmpty ? false : durationNotZero;
		} else {
			showDuration = false;
		}
		// The name color is written only under mask 0x10018, so it is cleared when that mask is
		// clean.
		if ((dirtyFlags & 0x10018L) == 0L) {
			nameTextColor = 0;
		}
		boolean showLabel;
		// 0x40000 and 0x10000000000 are the showTag-true bits; playingFlag may not have been read
		// if only trialFlag changed (0x18010 lacks 0x1).
		if ((dirtyFlags & 0x10000040000L) != 0L) {
			if (viewModel != null) {
				showPlayingObservable = viewModel.playingFlag;
			}
			updateRegistration(15, showPlayingObservable);
			if (showPlayingObservable != null) {
				showPlaying = showPlayingObservable.get();
			}
			if ((dirtyFlags & 0x40000L) != 0L) {
				showLabel = !showPlaying;
			} else {
				showLabel = false;
			}
		} else {
			showLabel = false;
		}
		// showTagNotPlaying = trialFlag && !playingFlag; its two branch bits steer the
		// isLastListened fallback below.
		long labelDirty = dirtyFlags & 0x1800000019011L;
		boolean showTagNotPlaying;
		if (labelDirty != 0L) {
			if (showTag) {
				showTagNotPlaying = showLabel;
			} else {
				showTagNotPlaying = false;
			}
			if (labelDirty != 0L) {
				if (showTagNotPlaying) {
					dirtyFlags |= 0x40000000000L;
				} else {
					dirtyFlags |= 0x20000000000L;
				}
			}
		} else {
			showTagNotPlaying = false;
		}
		boolean showTagText;
		// secondText is shown only while both trialFlag and playingFlag are true.
		if ((dirtyFlags & 0x18011L) != 0L && showTag) {
			showTagText = showPlaying;
		} else {
			showTagText = false;
		}
		// Only when showTagNotPlaying is false does isLastListened decide the label.
		long currentDirty = dirtyFlags & 0x20000000000L;
		if (currentDirty != 0L) {
			if (viewModel != null) {
				currentObservable = viewModel.isLastListened;
			}
			updateRegistration(12, currentObservable);
			if (currentObservable != null) {
				current = currentObservable.get();
			}
			if (currentDirty != 0L) {
				if (current) {
					dirtyFlags |= 0x100000000000L;
				} else {
					dirtyFlags |= 0x80000000000L;
				}
			}
		}
		// When only isLastListened changed, playingFlag was skipped in phase one, so it is read
		// again.
		if ((dirtyFlags & 0x100000000000L) != 0L) {
			if (viewModel != null) {
				showPlayingObservable = viewModel.playingFlag;
			}
			updateRegistration(15, showPlayingObservable);
			if (showPlayingObservable != null) {
				showPlaying = showPlayingObservable.get();
			}
			showLabel = !showPlaying;
		}
		// This keeps showLabel only for the isLastListened case: current && !playingFlag.
		if ((dirtyFlags & 0x20000000000L) == 0L || !current) {
			showLabel = false;
		}
		int rootBackgroundColor;
		// The final label rule is !playingFlag && (trialFlag || isLastListened). For example,
		// trialFlag=false, isLastListened=true and playingFlag=false shows firstText and gives
		// rightPanel the color_bg_33CFBD8C background.
		if ((dirtyFlags & 0x1800000019011L) != 0L) {
			if (showTagNotPlaying) {
				showLabel = true;
			}
			// These bits come from 214, so the background color is resolved only on passes where
			// watchedFlag's mask 0x19019 was dirty.
			if ((dirtyFlags & 0x1800000000000L) != 0L) {
				dirtyFlags |= showLabel ? 67108864L : 33554432L;
			}
			if ((dirtyFlags & 0x1800000000000L) != 0L) {
				rootBackgroundColor = ViewDataBinding.getColorFromResource(rightPanel,
						showLabel ? R.color.color_bg_33CFBD8C : R.color.transparent);
			} else {
				rootBackgroundColor = 0;
			}
		} else {
			rootBackgroundColor = 0;
			showLabel = false;
		}
		// 0x19019 adds the watchedFlag bit to the label mask, so a watchedFlag change also
		// rewrites the background.
		long rootBackgroundDirty = dirtyFlags & 0x19019L;
		if (rootBackgroundDirty == 0L) {
			rootBackgroundColor = 0;
		}
		// One listener is shared by the cover, rightContainer and all three text views.
		if ((dirtyFlags & 0x10010L) != 0L) {
			leftIcon.setOnClickListener(onClickListener);
			rightContainer.setOnClickListener(onClickListener);
			this.tvTitle.setOnClickListener(onClickListener);
			tvName.setOnClickListener(onClickListener);
			tvDesc.setOnClickListener(onClickListener);
		}
		if ((dirtyFlags & 0x10032L) != 0L) {
			ImageBindingAdapter.bindImageLink(leftIcon, coverUrl, placeHolderDrawable);
		}
		if ((0x18010L & dirtyFlags) != 0L) {
			BaseBindingAdapter.visible(leftContainer, showPlaying);
			BaseBindingAdapter.visible(llPlaying, showPlaying);
		}
		if ((0x10810L & dirtyFlags) != 0L) {
			BaseBindingAdapter.visible(rightContainer, selected);
			BaseBindingAdapter.selected(this.tvTitle, selected);
			BaseBindingAdapter.selected(tvName, selected);
			BaseBindingAdapter.selected(tvDesc, selected);
		}
		// The duration text is set even when hidden, so the view holds the current value.
		if ((dirtyFlags & 0x10050L) != 0L) {
			BaseBindingAdapter.visible(ivDuration, showDuration);
			TextViewBindingAdapter.setText(tvDuration, duration);
			BaseBindingAdapter.visible(tvDuration, showDuration);
		}
		// Every color is written together, including the name color from 476.
		if ((dirtyFlags & 0x10018L) != 0L) {
			tvDuration.setTextColor(tvDurationTextColor);
			this.tvTitle.setTextColor(tvTitleTextColor);
			tvName.setTextColor(nameTextColor);
			tvDesc.setTextColor(tvDescTextColor);
			secondText.setTextColor(tvTagTextColor);
			BaseBindingAdapter.backgroundColor(firstText, tvLabelBackgroundColor);
			firstText.setTextColor(tvLabelTextColor);
		}
		if ((0x10090L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText(this.tvTitle, title);
		}
		if ((0x12010L & dirtyFlags) != 0L) {
			BaseBindingAdapter.visible(this.tvTitle, showTitle);
		}
		// isLastListened makes both the name and the description bold.
		if ((0x11010L & dirtyFlags) != 0L) {
			ViewBindingAdapters.setBoldText(tvName, current);
			ViewBindingAdapters.setBoldText(tvDesc, current);
		}
		if ((0x10410L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText(tvName, name);
		}
		if ((dirtyFlags & 0x14110L) != 0L) {
			BaseBindingAdapter.visible(ivLock, showLockIcon);
			BaseBindingAdapter.visible(ivUnlock, showUnlockIcon);
		}
		if ((0x10210L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText(tvDesc, desc);
		}
		if ((0x14010L & dirtyFlags) != 0L) {
			BaseBindingAdapter.visible(tvDesc, notCompact);
		}
		if (rootBackgroundDirty != 0L) {
			BaseBindingAdapter.backgroundColor(rightPanel, rootBackgroundColor);
		}
		if ((0x10014L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText(secondText, tagText);
		}
		if ((dirtyFlags & 0x18011L) != 0L) {
			BaseBindingAdapter.visible(secondText, showTagText);
		}
		if ((dirtyFlags & 0x19011L) != 0L) {
			BaseBindingAdapter.visible(firstText, showLabel);
		}
	}

	/**
	 * True while any change bit is pending, including the invalidate-all bit.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	/**
	 * This replaces the flags with only 0x10000; that bit is in every phase-one mask, so the next
	 * pass recomputes and writes every view.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 65536L;
		}
		requestRebind();
	}

	/**
	 * Registers the view model itself under local id 4 before storing it, so whole-object changes
	 * reach onChangeViewModel. Bit 0x10 is in every mask, and property id 2 matches the id
	 * setVariable accepts.
	 */
	@Override
	public void setData(@Nullable PartItemViewModel2 viewModel) {
		updateRegistration(4, viewModel);
		this.data = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	/**
	 * A whole view model change sets 0x10, which refreshes every view just as setData does.
	 */
	public final boolean onChangeViewModel(PartItemViewModel2 viewModel, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x40 refreshes the duration text and the visibility of its icon and text.
	 */
	public final boolean onChangeViewModelDuration(ObservableField<String> field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x100 recomputes both lock icons through mask 0x14110.
	 */
	public final boolean onChangeViewModelIsFree(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x100L;
				return true;
			}
		}
		return false;
	}

	/**
	 * localFieldId is the id given to updateRegistration, and each handler sets bit 1 <<
	 * localFieldId. Unknown ids return false, so no rebind is requested.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeViewModelShowTag((ObservableBoolean) object, fieldId);
			case 1:
				return onChangeViewModelPlaceHolderDrawable((ObservableField) object, fieldId);
			case 2:
				return onChangeViewModelTagText((ObservableField) object, fieldId);
			case 3:
				return onChangeViewModelHighlighted((ObservableBoolean) object, fieldId);
			case 4:
				return onChangeViewModel((PartItemViewModel2) object, fieldId);
			case 5:
				return onChangeViewModelCoverUrl((ObservableField) object, fieldId);
			case 6:
				return onChangeViewModelDuration((ObservableField) object, fieldId);
			case 7:
				return onChangeViewModelTitle((ObservableField) object, fieldId);
			case 8:
				return onChangeViewModelIsFree((ObservableBoolean) object, fieldId);
			case 9:
				return onChangeViewModelDesc((ObservableField) object, fieldId);
			case 10:
				return onChangeViewModelName((ObservableField) object, fieldId);
			case 11:
				return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
			case 12:
				return onChangeViewModelCurrent((ObservableBoolean) object, fieldId);
			case 13:
				return onChangeViewModelShowTitle((ObservableBoolean) object, fieldId);
			case 14:
				return onChangeViewModelCompact((ObservableBoolean) object, fieldId);
			case 15:
				return onChangeViewModelShowPlaying((ObservableBoolean) object, fieldId);
			default:
				return false;
		}
	}

	/**
	 * Bit 0x800 (id 11) refreshes rightContainer visibility and the selected state.
	 */
	public final boolean onChangeViewModelSelected(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x800L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x8 (id 3) re-resolves the colors and, through the branch bits, the label and
	 * background.
	 */
	public final boolean onChangeViewModelHighlighted(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 8L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x1000 (id 12) refreshes the bold text and the label rule.
	 */
	public final boolean onChangeViewModelCurrent(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x1 (id 0) refreshes secondText, firstText and the background.
	 */
	public final boolean onChangeViewModelShowTag(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x2000 (id 13) toggles only tvTitle visibility.
	 */
	public final boolean onChangeViewModelShowTitle(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x8000 (id 15) refreshes the playing views and both tag texts.
	 */
	public final boolean onChangeViewModelShowPlaying(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x4000 (id 14) refreshes tvDesc visibility and the lock icons.
	 */
	public final boolean onChangeViewModelCompact(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x4 (id 2) rewrites only the secondText text.
	 */
	public final boolean onChangeViewModelTagText(ObservableField<String> field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x2 (id 1) reloads the image through mask 0x10032.
	 */
	public final boolean onChangeViewModelPlaceHolderDrawable(ObservableField<Drawable> field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x80 (id 7) rewrites only the tvTitle text.
	 */
	public final boolean onChangeViewModelTitle(ObservableField<String> field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x80L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x400 (id 10) rewrites only the tvName text.
	 */
	public final boolean onChangeViewModelName(ObservableField<String> field, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x400L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Slots come from mapBindings; setTag(null) clears the layout tags used to locate the bound
	 * views. invalidateAll at the end ensures the first executeBindings writes everything.
	 */
	public VideoItemBinding2(DataBindingComponent component, View view, Object[] bindings) {
		super(component, view, 16, (ImageView) bindings[3], (ImageView) bindings[15], (FrameLayout) bindings[2], (LinearLayout) bindings[14],
				(FrameLayout) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[13], (TextView) bindings[1]);
		leftIcon.setTag(null);
		leftContainer.setTag(null);
		rightContainer.setTag(null);
		ivDuration = (ImageView) bindings[10];
		ivDuration.setTag(null);
		tvDuration = (TextView) bindings[11];
		tvDuration.setTag(null);
		tvTitle = (TextView) bindings[12];
		tvTitle.setTag(null);
		llPlaying = (LinearLayout) bindings[5];
		llPlaying.setTag(null);
		tvName = (TextView) bindings[6];
		tvName.setTag(null);
		ivLock = (ImageView) bindings[7];
		ivLock.setTag(null);
		ivUnlock = (ImageView) bindings[8];
		ivUnlock.setTag(null);
		tvDesc = (TextView) bindings[9];
		tvDesc.setTag(null);
		rightPanel.setTag(null);
		secondText.setTag(null);
		firstText.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	/**
	 * Only variable id 2 is accepted and cast to PartItemViewModel2; any other id returns false
	 * and leaves the binding unchanged.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean handled;
		if (2 == variableId) {
			setData((PartItemViewModel2) variable);
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}
}
