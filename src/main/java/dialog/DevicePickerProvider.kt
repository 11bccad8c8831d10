package dialog

/** Shows the list of TV displays to cast to, when projection is granted before a route is chosen. */
interface DevicePickerProvider {
    fun show()
}
