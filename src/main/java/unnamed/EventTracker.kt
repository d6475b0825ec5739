// Stand-in for the analytics service, which is not rebuilt: events are built as parameter maps and
// written to the log (README).
package unnamed

import com.dalritro.pipi.wallpaper.base.constants.Tag

object EventTracker {

    fun buildEvent(
        pageCategory: String?,
        pageName: String?,
        eventName: String? = null,
        action: String? = null,
        label: String? = null,
        content: String? = null,
        sourceTag: String? = null,
        actionType: String? = null
    ): Map<String, String> = linkedMapOf(
        "pageCategory" to pageCategory, "pageName" to pageName, "eventName" to eventName, "action" to action,
        "label" to label, "content" to content, "sourceTag" to sourceTag, "actionType" to actionType
    ).filterValues { it != null }.mapValues { it.value!! }

    fun track(event: String, params: Map<String, String>) {
        Tag.log("event $event $params")
    }
}
