/*
 * Binds lesson items to recycler rows and forwards each row click to the supplied listener with
 * the item and its position. For each non-null item it looks up a stored lesson record for the
 * logged-in user through RxUtils. When a record arrives, the item is marked learned before it is
 * bound. On error, the item is bound unchanged.
 */
package com.galtabex.vip.daylesson.ui

import android.content.Context
import android.databinding.ViewDataBinding
import com.jaldavio.superadapter.base.ItemHolder as IViewHolder
import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter
import com.galtabex.common.device.AppSession
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.widget.OnItemClickListener
import com.galtabex.vip.daylesson.model.bean.DayLessonItem
import com.galtabex.vip.databinding.DayLessonRecyclerItemBinding
import com.galtabex.vip.lesson.db.LessonRecordDb
import com.galtabex.vip.lesson.lessondetail.model.LessonRecordStore as LessonRecordDao
import com.galtabex.vip.util.RxUtils

class LessonAdapter(context: Context, var listener: OnItemClickListener<DayLessonItem>) : DataBindingRecyclerAdapter<DayLessonItem>(context) {
    override fun getHolder(viewType: Int): IViewHolder<DayLessonItem, ViewDataBinding> {
        return object : IViewHolder<DayLessonItem, ViewDataBinding> {
            override fun getLayoutId(): Int {
                return R.layout.day_lesson_recycler_item
            }

            override fun attachView(binding: ViewDataBinding?) {
            }

            override fun bindData(data: DayLessonItem?, binding: ViewDataBinding?, position: Int) {
                var itemBinding = binding as DayLessonRecyclerItemBinding
                // The click listener is attached even when data is null, so the listener can
                // receive a null item.
                itemBinding.root.setOnClickListener {
                    listener.onItemClick(it, data, position)
                }
                data?.let {
                    // The item is bound only inside these callbacks and never directly here, so a
                    // row given a null item gets no new item binding.
                    RxUtils.subscribe(object : RxUtils.EmptyRxCallback<LessonRecordDb>() {
                        override fun getDefault(): LessonRecordDb {
                            // lessonId is parsed with Integer.valueOf, so it must hold a decimal
                            // integer string.
                            return LessonRecordDao.getInstance().getRecord(AppSession.getLoginUid(), Integer.valueOf(data.lessonId))
                        }

                        override fun onNext(lessonRecordDb: LessonRecordDb) {
                            super.onNext(lessonRecordDb)
                            data.setLearned(1)
                            setLesson(data)
                        }

                        private fun setLesson(item: DayLessonItem) {
                            itemBinding.item = item
                        }

                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            setLesson(data)
                        }

                    })
                }

            }
        }
    }
}
